/*
 * Tests the prize-pool tab against ServerRule's scripted backend. Most tests open the tab from the
 * launcher, tap a contest option to get the stake dialog, and then check the toast, the request
 * sent, the account and pool JSON in the backend, and the list once it reloads. The stake cost is
 * the share price times the number of shares, cut to a whole number, and the balance checks follow
 * from the seeded 500 beans. Helpers find the fragment's own view, a contest's JSON by id, and the
 * last request logged under a path.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norvavex.new_prophet.AppDriver;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.UserScreens;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.widget.dialog.BuyMdDialog;
import com.norvavex.new_prophet.common.widget.dialog.InjectMDDialog;
import com.norvavex.new_prophet.function.hundredpa.activity.MorePlayRuleActivity;
import com.norvavex.new_prophet.function.jcs.activity.MyJCSRecordActivity;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.norvavex.new_prophet.Ui.find;
import static com.norvavex.new_prophet.Ui.tap;
import static com.norvavex.new_prophet.Ui.toast;
import static com.norvavex.new_prophet.UserScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The prize-pool tab (奖池赛): the running contests, staking MD on an option, and the way to my records. */
@RunWith(RobolectricTestRunner.class)
public class JCSFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public UserScreens user = new UserScreens();

    /**
     * Set by openTab() or by a direct launch; jcsTab() and the started-activity checks read it.
     */
    private Activity main;

    /** From the launcher to the prize-pool tab, once its first page shows. */
    private RecyclerView openTab() {
        main = AppDriver.launch();
        // Waits until the session holds the user's info before switching tabs, so the tab opens
        // with the account loaded; the stake dialog then shows its 500 beans.
        AppDriver.waitUntil(() -> UserSession.getInstance().getUserInfo() != null);
        ((LinearLayout) main.findViewById(R.id.linear_tab)).getChildAt(1).performClick();
        // The first contest's question appearing means the first page of the list has been bound.
        AppDriver.waitUntil(() -> main.findViewById(R.id.recycler_jcs) != null && find(main.findViewById(R.id.recycler_jcs), "周末德比，主队能赢吗？") != null);
        return main.findViewById(R.id.recycler_jcs);
    }

    private View jcsTab() {
        // Searching inside the JCSFragment's own view makes sure the menu button found is the
        // prize-pool tab's own.
        for (android.support.v4.app.Fragment fragment : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof JCSFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no prize-pool tab");
    }

    /** Taps an option of a contest in the list and returns the stake dialog it opens. */
    private static InjectMDDialog tapOption(View list, String option) {
        ((View) find(list, option).getParent()).performClick();
        return (InjectMDDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void stakingSharesChargesTheMdAndGrowsThePoolAndTheRecordsShowIt() throws Exception {
        RecyclerView list = openTab();
        // Seeded values for the first contest: 1500 in the pool, 1200 beans staked and 35 players.
        assertNotNull(find(list, "1500"));
        assertNotNull(find(list, "1200 魔豆"));
        assertNotNull(find(list, "35 人参与"));

        InjectMDDialog dialog = tapOption(list, "平局");
        assertEquals("选项:\n平局", text(dialog, R.id.tv_content));
        assertEquals("我的魔豆:500", text(dialog, R.id.tv_my_md));
        // Two taps take the share count from 1 to 3; the cost of 30 means a seeded price of 10
        // beans per share, 3 × 10 = 30.
        tap(dialog.findViewById(R.id.iv_plus));
        tap(dialog.findViewById(R.id.iv_plus));
        assertEquals("需要 30 魔豆", text(dialog, R.id.tv_md_num));
        tap(dialog.findViewById(R.id.btn_buy));

        AppDriver.waitUntil(() -> "投入成功\n魔豆 -30".equals(toast()));
        // The order carries the contest id, the option id, the option text URL-encoded, and the 3
        // shares as multiple.
        assertEquals("/pool/order?qid=101&oid=1012&info=%E5%B9%B3%E5%B1%80&multiple=3", lastRequest("/pool/order"));
        // After the stake the list reloads: staked 1200 + 30 = 1230, players 35 + 1 = 36, pool
        // 1500 + 30 = 1530, and the session balance 500 − 30 = 470.
        AppDriver.waitUntil(() -> find(list, "1230 魔豆") != null && find(list, "36 人参与") != null);
        assertNotNull(find(list, "1530"));
        AppDriver.waitUntil(() -> "470".equals(UserSession.getInstance().getUserInfo().getMbean()));

        tap(jcsTab().findViewById(R.id.iv_right));
        // The overflow menu is a PopupWindow, so its content is reached through the application
        // shadow's latest popup.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.tv_pass_record).performClick();
        Activity records = AppDriver.follow(main);
        assertTrue(records.getClass().getName(), records instanceof MyJCSRecordActivity);
        RecyclerView recordList = records.findViewById(R.id.recycler_record);
        AppDriver.waitUntil(() -> recordList.getAdapter().getItemCount() > 0);
        View first = recordList.getLayoutManager().findViewByPosition(0);
        assertEquals("周末德比，主队能赢吗？", ((TextView) first.findViewById(R.id.tv_question)).getText().toString());
        // The record shows the 3 shares staked, and the contest is still waiting for its result.
        assertEquals("3", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("等待开奖", ((TextView) first.findViewById(R.id.tv_state_two)).getText().toString());
    }

    @Test
    public void theSummaryUnfoldsItsLinkOpensAndTheMenuOpensTheRules() {
        RecyclerView list = openTab();
        View item = list.getLayoutManager().findViewByPosition(1);
        View summary = item.findViewById(R.id.linear_content);
        // Collapsed, the summary is held to 4 dp; the expand button sets its height to
        // WRAP_CONTENT.
        assertEquals(ScreenUtils.dpToPx(4), summary.getLayoutParams().height);
        item.findViewById(R.id.iv_expand).performClick();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, summary.getLayoutParams().height);

        find(item, "查看赛事介绍").performClick();
        assertEquals(GeneralWebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(jcsTab().findViewById(R.id.iv_right));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_play_describe).performClick();
        Intent rules = shadowOf(main).getNextStartedActivity();
        assertEquals(MorePlayRuleActivity.class.getName(), rules.getComponent().getClassName());
        // The rules screen is told it was opened from this tab with the value 4.
        assertEquals(4, rules.getIntExtra("intent_params_from", 0));
    }

    /** The price of a share times the shares, cut to a whole number, is what the dialog asks and the server takes. */
    @Test
    public void theCostIsThePriceTimesTheSharesTruncated() throws Exception {
        // A price of 2.5: 3 shares cost 7.5, cut to 7, which is what the dialog shows and the
        // server charges, 500 − 7 = 493.
        server.backend.section("pool").addProperty("mbean_price", "2.5");
        InjectMDDialog dialog = tapOption(openTab(), "主队胜");
        assertEquals("(1份=2.5魔豆)", text(dialog, R.id.tv_formula));
        ((EditText) dialog.findViewById(R.id.edt_card_num)).setText("3");
        assertEquals("需要 7 魔豆", text(dialog, R.id.tv_md_num));
        tap(dialog.findViewById(R.id.btn_buy));
        AppDriver.waitUntil(() -> "投入成功\n魔豆 -7".equals(toast()));
        assertEquals("493", account().get("mbean").getAsString());
    }

    @Test
    public void anEmptyShareCountIsNotSentAndIsSetBackToOne() throws Exception {
        InjectMDDialog dialog = tapOption(openTab(), "主队胜");
        ((EditText) dialog.findViewById(R.id.edt_card_num)).setText("");
        assertEquals("需要 0 魔豆", text(dialog, R.id.tv_md_num));
        tap(dialog.findViewById(R.id.btn_buy));
        // The dialog refuses this itself: it shows a toast, resets the count to 1, stays open, and
        // sends no order.
        assertEquals("最少投入一份", toast());
        assertEquals("1", ((EditText) dialog.findViewById(R.id.edt_card_num)).getText().toString());
        assertTrue(dialog.isShowing());
        assertNull(lastRequest("/pool/order"));
    }

    @Test
    public void moreMdThanTheAccountHoldsOffersToBuyMd() throws Exception {
        InjectMDDialog dialog = tapOption(openTab(), "主队胜");
        ((EditText) dialog.findViewById(R.id.edt_card_num)).setText("51");
        tap(dialog.findViewById(R.id.btn_buy));
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BuyMdDialog);
        assertEquals("魔豆不足", toast());
        assertEquals("500", account().get("mbean").getAsString());
    }

    @Test
    public void aContestThatEndedMeanwhileIsRefusedAndTheListReloads() throws Exception {
        RecyclerView list = openTab();
        InjectMDDialog dialog = tapOption(list, "主队胜");
        // The contest's close time is set to one second before now, in seconds, after the dialog
        // opened, so the order reaches a contest the server treats as closed.
        contest("101").addProperty("close", String.valueOf(System.currentTimeMillis() / 1000 - 1));
        tap(dialog.findViewById(R.id.btn_buy));
        AppDriver.waitUntil(() -> "竞猜已截止".equals(toast()));
        // After the refusal the list reloads without contest 101, and the next contest's question
        // shows instead.
        AppDriver.waitUntil(() -> find(list, "周末德比，主队能赢吗？") == null && find(list, "明天本市会下雨吗？") != null);
        assertEquals("500", account().get("mbean").getAsString());
    }

    @Test
    public void eachContestCountsDownEverySecondAndTheListRefreshesItself() throws Exception {
        RecyclerView list = openTab();
        TextView end = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_end_time);
        int before = seconds(end.getText().toString());
        // Advancing the main looper by one second must take exactly one second off the countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(before - 1, seconds(end.getText().toString()));

        // Only the backend changes here; the new total appears because the list refreshes itself
        // on a timer.
        contest("101").addProperty("pool_now", "1800");
        AppDriver.waitUntil(() -> find(list, "1800 魔豆") != null);
    }

    @Test
    public void withNoContestRunningTheNextStartIsShown() throws Exception {
        // Puts both contests into statuses under which, by this test, neither one is running.
        contest("101").addProperty("status", "5");
        contest("102").addProperty("status", "4");
        // Launches directly, because openTab() waits for a contest question that will not appear.
        main = AppDriver.launch();
        ((LinearLayout) main.findViewById(R.id.linear_tab)).getChildAt(1).performClick();
        AppDriver.waitUntil(() -> main.findViewById(R.id.linear_jcs_next).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.recycler_jcs).getVisibility());
        assertTrue(((TextView) main.findViewById(R.id.tv_next_time)).getText().length() > 0);
    }

    /** "距离截止 HH:mm:ss" as seconds. */
    private static int seconds(String text) {
        // Example: "距离截止 01:02:03" gives "01:02:03" after the first space, so 1 × 3600 + 2 × 60 +
        // 3 = 3723.
        String[] parts = text.substring(text.indexOf(' ') + 1).split(":");
        return Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Integer.parseInt(parts[2]);
    }

    private JsonObject account() {
        return server.backend.section("accounts").getAsJsonObject("13800138000");
    }

    private JsonObject contest(String id) {
        // Matches ids as strings and fails the test with an AssertionError when no contest has the
        // id.
        for (com.google.gson.JsonElement element : server.backend.section("pool").getAsJsonArray("contests")) {
            if (id.equals(element.getAsJsonObject().get("id").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no contest " + id);
    }

    /** The path of the last request that reached the server under the given path, or null. */
    private String lastRequest(String path) throws InterruptedException {
        String last = null;
        // Takes as many requests as the server reports and keeps the last one whose path starts
        // with path; the requests taken are used up for any later call.
        int count = server.backend.requestCount();
        for (int i = 0; i < count; i++) {
            String line = server.backend.takeRequest().getPath();
            if (line.startsWith(path)) {
                last = line;
            }
        }
        return last;
    }
}
