/*
 * Tests taking prizes from the ended competitions in my competition list, each test starting
 * logged in on the 已结束 page. prizeOf finds a competition's prize button by its title. account
 * reads the backend's record of 13800138000, and the tests check cash and mbean there after each
 * claim.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class MySaiShiActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private MySaiShiActivity mine;

    @Before
    public void openTheEndedCompetitions() {
        Ui.loggedIn();
        mine = Robolectric.buildActivity(MySaiShiActivity.class).setup().get();
        // Both tests start on the 已结束 page.
        Ui.tap(mine, "已结束");
    }

    /** The prize button of the row of a competition in my lists. */
    private View prizeOf(String title) {
        // The found title's grandparent is the row, which holds the prize button.
        return ((View) Ui.scrollTo(mine.findViewById(R.id.view_pager), title).getParent().getParent()).findViewById(R.id.linear_state);
    }

    private JsonObject account() {
        return server.backend.section("accounts").getAsJsonObject("13800138000");
    }

    @Test
    public void wonCashIsPaidDoubledAndTheParticipationPrizeInMd() {
        Ui.tap(prizeOf("电竞预言赛 第1场"));
        // A 100 cash prize raises the account from 12.50 to 112.50.
        Ui.dialogWith("获得现金100元");
        assertEquals("112.50", account().get("cash").getAsString());
        Ui.tapInDialog(R.id.btn_sure);

        Ui.tap(prizeOf("电竞预言赛 第2场"));
        // The participation prize is 5 MD, so 500 becomes 505.
        Ui.waitForToast("恭喜！\n获得5魔豆");
        assertEquals("505", account().get("mbean").getAsString());
        // Both rows are polled together until each shows 已领取.
        Ui.waitUntil("both shown as taken", () -> "已领取".equals(((TextView) prizeOf("电竞预言赛 第1场").findViewById(R.id.tv_state)).getText().toString())
                && "已领取".equals(((TextView) prizeOf("电竞预言赛 第2场").findViewById(R.id.tv_state)).getText().toString()));
    }

    @Test
    public void claimingAllTakesEveryParticipationPrizeOnce() {
        Ui.tap(mine.findViewById(R.id.iv_right));
        // Only one participation prize is open, 5 MD, so the total becomes 505.
        Ui.waitForToast("领取成功！\n共1场比赛,获得5g魔豆");
        assertEquals("505", account().get("mbean").getAsString());

        Ui.tap(mine.findViewById(R.id.iv_right));
        // The second claim finds nothing left and leaves mbean at 505.
        Ui.waitForToast("暂无可领取的参与奖");
        assertEquals("505", account().get("mbean").getAsString());
    }
}
