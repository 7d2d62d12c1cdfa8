/*
 * Tests MainFragment hosted alone in a plain FragmentActivity, with a logged-in user set before
 * each test. It covers event cards opening DetailActivity, enough magic points raising the grade
 * with a dialog, a share earning one crystal, and the crystal ball's count. After each test the
 * scripted share answer is cleared and the host is destroyed.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.norvavex.new_prophet.AppDriver;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;
import com.norvavex.new_prophet.function.home.activity.DetailActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    private ActivityController<FragmentActivity> shown;
    private FragmentActivity host;

    @Before
    public void loggedIn() {
        Ui.loggedIn();
    }

    /** The fragment's RxBus listeners go with its view, so no earlier test's fragment hears a later share. */
    @After
    public void tearDown() {
        UMShareAPI.setShareAnswer(null);
        // Every test calls show() first, so shown is set by the time this runs.
        shown.destroy();
    }

    /** The fragment shown in a plain activity (nothing in the app shows it). */
    private void show() {
        shown = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = shown.get();
        // commitNow attaches the fragment right away, so its view exists as soon as show()
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainFragment()).commitNow();
    }

    private JsonObject account() {
        return server.backend.section("accounts").getAsJsonObject("13800138000");
    }

    @Test
    public void theEventsWaitingForMeAreCardsThatOpenTheEvent() {
        show();
        Ui.waitUntil("the first event's card", () -> Ui.find(host, "2030年前人类会登上火星吗？") != null);
        Ui.tap(Ui.find(host, "2030年前人类会登上火星吗？"));
        Activity event = AppDriver.follow(host);
        assertEquals(DetailActivity.class, event.getClass());
        Ui.waitUntil("the event", () -> Ui.find(event, "各国航天机构都在筹划载人登陆火星的任务。") != null);
    }

    @Test
    public void magicPointsEnoughForTheNextGradeRaiseItWithANotice() {
        // With 150 points the grade moves up: the backend stores the new rank key and next
        // threshold, and a dialog names the new grade.
        account().addProperty("mpoint", "150");
        show();
        Ui.dialogWith("初级术士");
        assertEquals("shushi", account().get("rankey").getAsString());
        assertEquals("150", account().get("nextmpoint").getAsString());
    }

    @Test
    public void aShareWinsOneCrystal() {
        // Installs the package that the share target needs on the simulated device.
        Ui.install("com.tencent.mm");
        // Scripts the share API to report a result, which is what makes the app credit the
        // crystal.
        UMShareAPI.setShareAnswer(UMShareAPI.ShareAnswer.RESULT);
        show();
        // The seeded account holds three crystals; after the share the page shows X4 and the
        // backend holds 4.
        Ui.waitUntil("my crystals and the cards", () -> Ui.find(host, "X3") != null && Ui.find(host, "2030年前人类会登上火星吗？") != null);
        Ui.tap(host.findViewById(R.id.ll_seek_help));
        Ui.waitUntil("the share dialog", () -> Ui.dialog().findViewById(R.id.share_weixin_tv) != null);
        Ui.tap(Ui.dialog().findViewById(R.id.share_weixin_tv));
        Ui.waitUntil("one crystal more", () -> Ui.find(host, "X4") != null);
        assertEquals("4", account().get("crystal").getAsString());
    }

    @Test
    public void theCrystalBallShowsMyCrystalsAndTheirRecovery() {
        show();
        Ui.waitUntil("my crystals", () -> Ui.find(host, "X3") != null);
        Ui.tap(host.findViewById(R.id.ll_crystal_ball));
        // The ball's text starts with the count out of five, followed by the recovery details in
        // parentheses.
        Ui.waitUntil("the crystal ball", () -> Ui.dialog().findViewById(R.id.tv_time) != null
                && ((android.widget.TextView) Ui.dialog().findViewById(R.id.tv_time)).getText().toString().startsWith("3/5  ("));
    }
}
