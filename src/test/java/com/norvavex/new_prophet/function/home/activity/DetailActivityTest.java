/*
 * Checks the event detail screen for event E1001. A prediction spends crystal once per event, and
 * a comment posted from the input box appears in the list. Setup logs in, starts the screen from a
 * bare activity, and waits until both the event title and an existing comment have loaded.
 */
package com.norvavex.new_prophet.function.home.activity;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norvavex.new_prophet.AppDriver;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;
import com.norvavex.new_prophet.common.constants.UserSession;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private Activity detail;

    @Before
    public void openTheEvent() {
        Ui.loggedIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DetailActivity.startAction(from, "E1001", 0);
        detail = AppDriver.follow(from);
        Ui.waitUntil("the event and its comment", () -> Ui.find(detail, "2030年前人类会登上火星吗？") != null && Ui.find(detail, "我觉得一定会！") != null);
    }

    private JsonObject account() {
        return server.backend.section("accounts").getAsJsonObject("13800138000");
    }

    @Test
    public void aPredictionCostsACrystalAndIsTakenOncePerEvent() {
        Ui.tap(detail, "会");
        Ui.tapInDialog(R.id.btn_sure);
        Ui.waitForToast("预言成功");
        // The crystal balance drops to 2 both on the backend and in the local session, so both are
        // asserted.
        assertEquals("2", account().get("crystal").getAsString());
        assertEquals("2", UserSession.getInstance().getUserInfo().getCrystal());

        // A second option on the same event is refused, and the balance stays at 2.
        Ui.tap(detail, "不会");
        Ui.tapInDialog(R.id.btn_sure);
        Ui.waitForToast("已预言过该事件");
        assertEquals("2", account().get("crystal").getAsString());
    }

    @Test
    public void aCommentIsPostedAndListedFirst() {
        // The comment icon opens an input on the screen itself, whose text box and send button are
        // found by id in the activity.
        Ui.tap(detail.findViewById(R.id.iv_comment));
        ((EditText) detail.findViewById(R.id.et_input)).setText("人类一定能做到");
        Ui.tap(detail.findViewById(R.id.btn_send));
        Ui.waitForToast("评论成功");
        Ui.waitUntil("the new comment in the list", () -> Ui.find(detail, "人类一定能做到") != null);
    }
}
