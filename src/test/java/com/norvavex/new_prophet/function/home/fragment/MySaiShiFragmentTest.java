/*
 * Checks that claiming the participation prize of an ended competition pays it in MD, using the
 * fake backend of ServerRule. The test opens the ended list, taps the state button of the second
 * competition's row and waits for the toast. It then reads the balance back from the backend's
 * account data, where it must read 505.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MySaiShiFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theParticipationPrizeOfAnEndedCompetitionIsPaidInMd() {
        Ui.loggedIn();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MySaiShiFragment()).commitNow();
        Ui.tap(host, "已结束");
        // The title text found by scrolling the pager sits two levels below its row, so the state
        // button is looked up inside that row and the tap hits only this competition.
        View row = (View) Ui.scrollTo(host.findViewById(R.id.view_pager), "电竞预言赛 第2场").getParent().getParent();
        Ui.tap(row.findViewById(R.id.linear_state));
        Ui.waitForToast("恭喜！\n获得5魔豆");
        // Read from the backend's data rather than the screen, so this proves the server itself
        // recorded the prize.
        assertEquals("505", server.backend.section("accounts").getAsJsonObject("13800138000").get("mbean").getAsString());
    }
}
