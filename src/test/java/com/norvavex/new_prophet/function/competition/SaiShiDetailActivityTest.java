/*
 * Checks the competition detail screen against a fake backend across several match states. In
 * running match 101, doubling the reward costs mbean, and the exemption card can run out. Match
 * 102 has not started and shows a countdown page instead of questions. Drawn match 202 shows the
 * player's score and refuses a double. The session is logged in before each test, and open builds
 * the screen from the activity's own launch intent.
 */
package com.norvavex.new_prophet.function.competition;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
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
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SaiShiDetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void loggedIn() {
        Ui.loggedIn();
    }

    private SaiShiDetailActivity open(String mid, String title) {
        return Robolectric.buildActivity(SaiShiDetailActivity.class,
                SaiShiDetailActivity.goCallToSaiShiDetail(RuntimeEnvironment.getApplication(), mid, title)).setup().get();
    }

    private JsonObject account() {
        // The account's record on the backend, which holds its mbean and xzCard balances.
        return server.backend.section("accounts").getAsJsonObject("13800138000");
    }

    @Test
    public void doublingTheRewardCostsMdAndWithTooFewOffersToBuySome() throws InterruptedException {
        // With 10 in the session against a cost of 20, the dialog switches to offering a purchase,
        // and the backend balance stays at 500.
        UserSession.getInstance().getUserInfo().setMbean("10");
        SaiShiDetailActivity detail = open("101", "世界杯预言赛");
        Ui.tap(detail, "双倍奖金");
        Ui.dialogWith("激活后，若通关则获得双倍奖金\n（需要消耗20魔豆）");
        Ui.tapInDialog(R.id.btn_double);
        Ui.dialogWith("去购买");
        assertEquals("500", account().get("mbean").getAsString());

        Ui.dialog().dismiss();
        // Raising the session balance to 500 lets the same action go through; the backend then
        // deducts 20, taking 500 to 480.
        UserSession.getInstance().getUserInfo().setMbean("500");
        Thread.sleep(1100); // the button takes a second tap within a second for a double tap
        Ui.tap(detail, "双倍奖金");
        Ui.tapInDialog(R.id.btn_double);
        Ui.waitForToast("激活双倍奖金成功！\n消耗20魔豆");
        assertEquals("480", account().get("mbean").getAsString());
        Ui.waitUntil("the double shown as taken", () -> detail.findViewById(R.id.iv_double_remark).getVisibility() == View.VISIBLE);
        // Once the double is taken, its button text is gone from the screen.
        assertNull(Ui.find(detail, "双倍奖金"));
    }

    @Test
    public void aCompetitionNotYetStartedShowsWhenItStarts() {
        SaiShiDetailActivity detail = open("102", "世界杯预言赛");
        // Match 102 opens on the countdown frame, and its name and prize views are looked up
        // within that frame alone.
        Ui.waitUntil("the countdown page", () -> detail.findViewById(R.id.frame_count).getVisibility() == View.VISIBLE);
        assertEquals("世界杯预言赛 第2场", ((TextView) detail.findViewById(R.id.frame_count).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("现金200元", ((TextView) detail.findViewById(R.id.frame_count).findViewById(R.id.tv_cash)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.recycler_content).getVisibility());
    }

    @Test
    public void aDrawnCompetitionShowsMyScoreAndTakesNoDouble() {
        SaiShiDetailActivity detail = open("202", "电竞预言赛");
        Ui.waitUntil("my score", () -> Ui.find(detail, "正确 1") != null);
        assertNotNull(Ui.find(detail, "已开奖"));
        assertNotNull(Ui.find(detail, "错误 1"));
        // Tapping the double on a drawn match gets a refusal toast and leaves no double flag on
        // the join record.
        Ui.tap(detail, "双倍奖金");
        Ui.waitForToast("无法加倍！\n赛事时间已截止");
        assertFalse(server.backend.section("match").getAsJsonObject("joins").getAsJsonObject("13800138000")
                .getAsJsonObject("202").has("double"));
    }

    @Test
    public void withoutACardLeftTheCardIsRefusedOnTheSpot() {
        account().addProperty("xzCard", "0");
        SaiShiDetailActivity detail = open("101", "世界杯预言赛");
        View question = (View) Ui.scrollTo(detail.findViewById(R.id.recycler_content), "揭幕战主队能否取胜？").getParent();
        // The request count is taken just before the tap; an equal count afterwards shows the
        // refusal came without any backend call.
        int requests = server.backend.requestCount();
        Ui.tap(question.findViewById(R.id.linear_xzk));
        Ui.waitForToast("免答卡数量不足");
        assertEquals(requests, server.backend.requestCount());
    }
}
