/*
 * Follows one player from a launcher start through a whole competition. The player answers a
 * question, spends an exemption card on another, and finishes the last. Once results are drawn on
 * the fake backend, the player claims the prize with a delivery address. ServerRule supplies a
 * backend made of JSON sections, which the test reads to check what the app sent and edits to move
 * the story along, for example by setting a match's status and right answers. Each later screen is
 * obtained from the screen that launched it through Ui.next.
 */
package com.norvavex.new_prophet.function.competition;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;
import com.norvavex.new_prophet.function.my.activity.MySaiShiActivity;
import com.norvavex.new_prophet.function.other.launch.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CompetitionJourneyTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** The row of the list item whose question or competition title is the given one. */
    private static View rowOf(View list, String title) {
        // Ui.scrollTo returns the view showing the title, and its parent is taken as the row; if
        // the title sat deeper in the layout, this would return an inner container instead.
        return (View) Ui.scrollTo(list, title).getParent();
    }

    private JsonObject match(String mid) {
        // The match's JSON inside the backend; the test edits this object below to draw results.
        return server.backend.section("match").getAsJsonObject("matches").getAsJsonObject(mid);
    }

    private JsonObject myJoin(String mid) {
        // The player's participation record for one match, keyed by account and then match id;
        // answers and cargo are read from it below.
        return server.backend.section("match").getAsJsonObject("joins").getAsJsonObject("13800138000").getAsJsonObject(mid);
    }

    @Test
    public void aPlayerAnswersACompetitionUsesACardAndLaterClaimsItsPrizeWithAnAddress() {
        Context app = RuntimeEnvironment.getApplication();
        // Both preferences are written before SplashActivity is built, so they are already in
        // place when it starts.
        PreferenceStore.putString2(app, "token", "token-13800138000");
        PreferenceStore.putString2(app, "lastVersion", "v1.3.1.2.2");
        // Built with the launcher action and category, as a home-screen start would send.
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        NewMainActivity home = Ui.next(splash, NewMainActivity.class);
        Ui.tap(home, "预言赛");
        Ui.tap(home, "世界杯预言赛");
        SaiShiDetailActivity detail = Ui.next(home, SaiShiDetailActivity.class);

        // The first question: an option, then its confirmation.
        Ui.tap(detail, "主队胜");
        Ui.tapInDialog(R.id.btn_sure);
        Ui.waitForToast("预言成功");
        Ui.waitUntil("my choice shown", () -> Ui.find(detail, "已选:主队胜") != null);
        // The backend records option id 1011 under question 1; the right answers set later use the
        // same id scheme.
        assertEquals("1011", myJoin("101").getAsJsonObject("answers").get("1").getAsString());

        // The second with the exemption card, the only one the account has.
        Ui.tap(rowOf(detail.findViewById(R.id.recycler_content), "全场进球数是否超过2.5个？").findViewById(R.id.linear_xzk));
        Ui.dialogWith("剩余1张,确定使用1张免答卡?");
        Ui.tapInDialog(R.id.btn_sure);
        Ui.waitForToast("免答卡使用成功");
        Ui.waitUntil("the card shown on the question", () -> Ui.find(detail, "已使用免答卡") != null);
        // The account's xzCard balance drops from 1 to 0, so a further card request would find
        // none.
        assertEquals("0", server.backend.section("accounts").getAsJsonObject("13800138000").get("xzCard").getAsString());

        // The last one ends the player's game.
        Ui.scrollTo(detail.findViewById(R.id.recycler_content), "是");
        Ui.tap(detail, "是");
        Ui.tapInDialog(R.id.btn_sure);
        RecyclerView questions = detail.findViewById(R.id.recycler_content);
        Ui.waitUntil("all answered, atop the questions", () -> {
            // Position 1 is scrolled to on every check, because the completion notice sits near
            // the top, which the earlier scrolling moved away from.
            questions.scrollToPosition(1);
            return Ui.find(questions, "本场题目已全部作答") != null;
        });
        Ui.scrollTo(questions, "已选:是");

        // Later the results are drawn (all three right), and the player has passed the real-name check.
        JsonObject drawn = match("101");
        // Status 4, together with a right option id on each of the three questions, turns the
        // running match into a drawn one.
        drawn.addProperty("status", "4");
        String[] rights = {"1011", "1021", "1031"};
        for (int i = 0; i < 3; i++) {
            drawn.getAsJsonArray("questions").get(i).getAsJsonObject().addProperty("right", rights[i]);
        }
        server.backend.section("accounts").getAsJsonObject("13800138000").addProperty("auth_status", "1");

        // Finishing the detail screen returns to home, whose tab opens the player's own
        // competitions.
        detail.finish();
        Ui.tap(home, "我的赛事");
        MySaiShiActivity mine = Ui.next(home, MySaiShiActivity.class);
        Ui.tap(mine, "已结束");
        // A second getParent step up from the title reaches the item that holds the state button.
        Ui.tap(((View) rowOf(mine.findViewById(R.id.view_pager), "世界杯预言赛 第1场").getParent()).findViewById(R.id.linear_state));
        GetSaiShiPrizeActivity prize = Ui.next(mine, GetSaiShiPrizeActivity.class);
        Ui.waitUntil("the prize", () -> ((TextView) prize.findViewById(R.id.btn_get)).getText().toString().startsWith("立即提货(截止"));
        // Waits until the session holds the passed check set on the backend, so the tap below
        // meets the verified state.
        Ui.waitUntil("the passed check loaded", () -> "1".equals(UserSession.getInstance().getUserInfo().getAuth_status()));
        Ui.tap(prize.findViewById(R.id.btn_get));
        // The address form is started for a result; Robolectric only records the intent, so the
        // test builds that activity itself from the recorded intent.
        ShadowActivity.IntentForResult form = shadowOf(prize).getNextStartedActivityForResult();
        GetPrizeInfoActivity info = Robolectric.buildActivity(GetPrizeInfoActivity.class, form.intent).setup().get();

        ((EditText) info.findViewById(R.id.edt_name)).setText("张三");
        ((EditText) info.findViewById(R.id.edt_phone)).setText("13900001111");
        ((EditText) info.findViewById(R.id.edt_city)).setText("浙江省杭州市西湖区");
        Ui.tap(info.findViewById(R.id.btn_get));
        Ui.waitForToast("请完整填写带*的信息");
        // Without the detailed address the form refuses, and no received flag reaches the backend.
        assertFalse(myJoin("101").has("received"));

        ((EditText) info.findViewById(R.id.edt_address)).setText("文三路100号");
        Ui.tap(info.findViewById(R.id.btn_get));
        // The confirmation dialog has to echo the address just entered.
        Ui.dialogWith("文三路100号");
        Ui.tapInDialog(R.id.btn_sure);
        Ui.waitForToast("已提货");
        JsonObject cargo = myJoin("101").getAsJsonObject("cargo");
        // The four cargo fields are joined with spaces so they can be compared in one assertion.
        assertEquals("张三 13900001111 浙江省杭州市西湖区 文三路100号", cargo.get("cargoUser").getAsString() + " "
                + cargo.get("cargoTel").getAsString() + " " + cargo.get("cargoGov").getAsString() + " " + cargo.get("cargoAddr").getAsString());

        // Hands the form's result code back to the prize screen by hand, because the two
        // activities were built separately and Robolectric does not pass results between them.
        shadowOf(prize).receiveResult(form.intent, shadowOf(info).getResultCode(), null);
        Ui.waitUntil("the prize shown as taken", () -> Ui.find(prize, "已提货") != null);
    }
}
