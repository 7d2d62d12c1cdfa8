/*
 * Robolectric tests for prize-pool records, run with ServerRule's fake backend and the UserScreens
 * rule. openRecord launches the app, waits for the session user, starts the records screen
 * directly and taps a listed record. It keeps the records screen in a field so a later check can
 * read its list again. openContest then taps the record's question to reach the contest's detail.
 * The stake tests open an option's dialog with tapOption, sometimes change backend data while it
 * is open, and check the toast, the contest's totals and the account's backend balance.
 */
package com.norvavex.new_prophet.function.jcs;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norvavex.new_prophet.AppDriver;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.UserScreens;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.widget.dialog.BuyMdDialog;
import com.norvavex.new_prophet.common.widget.dialog.InjectMDDialog;
import com.norvavex.new_prophet.function.jcs.activity.JCSDetailActivity;
import com.norvavex.new_prophet.function.jcs.activity.JCSRecordDetailActivity;
import com.norvavex.new_prophet.function.jcs.activity.MyJCSRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.norvavex.new_prophet.Ui.find;
import static com.norvavex.new_prophet.Ui.tap;
import static com.norvavex.new_prophet.Ui.toast;
import static com.norvavex.new_prophet.UserScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** My prize-pool records (the tab's popup opens them), a record's result, and the contest it was staked on. */
@RunWith(RobolectricTestRunner.class)
public class JcsRecordsTest {
    @Rule
    public ServerRule server = new ServerRule();
    @Rule
    public UserScreens user = new UserScreens();

    /**
     * Set by openRecord and read after staking, when the new record must appear at the top of this
     * list.
     */
    private MyJCSRecordActivity records;

    /** The records screen (as the tab's popup starts it) and the record at the position, once listed. */
    private Activity openRecord(int position) {
        AppDriver.launch();
        // Waits for the logged-in user before opening a screen that lists that user's records.
        AppDriver.waitUntil(() -> UserSession.getInstance().getUserInfo() != null);
        records = (MyJCSRecordActivity) AppDriver.start(new Intent(RuntimeEnvironment.getApplication(), MyJCSRecordActivity.class));
        RecyclerView list = records.findViewById(R.id.recycler_record);
        // findViewByPosition returns null until the row is laid out, so the click waits for it.
        AppDriver.waitUntil(() -> list.getLayoutManager().findViewByPosition(position) != null);
        list.getLayoutManager().findViewByPosition(position).performClick();
        // The tapped record starts its detail screen, which follow returns. The won test checks
        // that it is a JCSRecordDetailActivity.
        return AppDriver.follow(records);
    }

    /** The contest of the shown record, once its detail is shown. */
    private static JCSDetailActivity openContest(Activity record) {
        // Waits for the record's detail, so the question it taps belongs to the loaded record.
        AppDriver.waitUntil(() -> text(record, R.id.tv_question).length() > 0);
        tap(record.findViewById(R.id.tv_question));
        JCSDetailActivity detail = (JCSDetailActivity) AppDriver.follow(record);
        // Options are added as child views of this layout, so an empty layout means the contest is
        // not shown yet.
        AppDriver.waitUntil(() -> ((LinearLayout) detail.findViewById(R.id.linear_option)).getChildCount() > 0);
        return detail;
    }

    @Test
    public void aWonRecordShowsTheDrawAndItsContestTheRightOption() {
        // Record 2 is a won stake of 3 units for 30 mbean paying 60. Its pool of 1000 mbean splits
        // into 50 winning shares of 20, and 3 shares of 20 make the 60.
        Activity record = openRecord(2);
        assertTrue(record instanceof JCSRecordDetailActivity);
        AppDriver.waitUntil(() -> "中奖".equals(text(record, R.id.tv_my_result)));
        assertEquals("能进球", text(record, R.id.tv_wdyy));
        assertEquals("3倍（30魔豆）", text(record, R.id.tv_inject_num));
        assertEquals("60魔豆", text(record, R.id.tv_reward_md));
        assertEquals("1000魔豆", text(record, R.id.tv_all_reward));
        assertEquals("能进球", text(record, R.id.tv_end_result));
        assertEquals("50份", text(record, R.id.tv_winning_num));
        assertEquals("20魔豆", text(record, R.id.tv_each_reward));

        JCSDetailActivity contest = openContest(record);
        assertEquals("已开奖", text(contest, R.id.tv_end_time));
        // The winning option's line shows its pickers and the reward per share. Its row, two
        // levels up, is disabled now that the contest is drawn.
        View right = find(contest.findViewById(R.id.linear_option), "25 人选择 (每份奖励 20 魔豆)");
        assertNotNull(right);
        assertFalse(((View) right.getParent().getParent()).isEnabled());
        // The other option is found by its count of pickers alone.
        assertNotNull(find(contest.findViewById(R.id.linear_option), "15 人选择"));
    }

    @Test
    public void aCancelledRecordShowsTheMdReturned() {
        Activity record = openRecord(1);
        AppDriver.waitUntil(() -> "赛事取消".equals(text(record, R.id.tv_my_result)));
        assertEquals("魔豆返回", text(record, R.id.tv_reward_md));

        JCSDetailActivity contest = openContest(record);
        assertEquals("已取消", text(contest, R.id.tv_end_time));
        assertEquals("赛事已取消", text(contest, R.id.tv_jc_md));
        // INVISIBLE rather than GONE: the participant count is hidden but keeps its space.
        assertEquals(View.INVISIBLE, contest.findViewById(R.id.tv_join_num).getVisibility());
    }

    @Test
    public void stakingOnTheRunningContestOfARecordAddsItToTheRecords() {
        // Record 0 is a stake on a contest still running, so its detail accepts a new stake.
        Activity record = openRecord(0);
        AppDriver.waitUntil(() -> "等待开奖".equals(text(record, R.id.tv_my_result)));
        JCSDetailActivity contest = openContest(record);
        assertEquals("12 人参与", text(contest, R.id.tv_join_num));
        assertEquals("300 魔豆", text(contest, R.id.tv_jc_md));

        // Starting from one unit, two plus taps make three. The toast's deduction of 30, the
        // pool's rise from 300 to 330, and the balance falling from 500 to 470 all match three
        // units of 10.
        InjectMDDialog dialog = tapOption(contest, "不会下雨");
        tap(dialog.findViewById(R.id.iv_plus));
        tap(dialog.findViewById(R.id.iv_plus));
        tap(dialog.findViewById(R.id.btn_buy));
        AppDriver.waitUntil(() -> "投入成功\n魔豆 -30".equals(toast()));
        AppDriver.waitUntil(() -> "330 魔豆".equals(text(contest, R.id.tv_jc_md)));
        // The count stays at 12, since the user's record 0 is already a stake on this contest.
        assertEquals("12 人参与", text(contest, R.id.tv_join_num));
        assertEquals("470", account().get("mbean").getAsString());

        RecyclerView list = records.findViewById(R.id.recycler_record);
        // The records list reloads to four entries, and its top row, the new stake, reads 3 in its
        // content view.
        AppDriver.waitUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 4);
        AppDriver.waitUntil(() -> list.getLayoutManager().findViewByPosition(0) != null);
        assertEquals("3", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aStakeBeyondMyMdOffersToBuyMd() {
        JCSDetailActivity contest = openContest(openRecord(0));
        // An amount of 60 is beyond what the 500 mbean balance covers. So a BuyMdDialog is offered
        // instead, and the backend balance stays at 500.
        InjectMDDialog dialog = tapOption(contest, "会下雨");
        ((EditText) dialog.findViewById(R.id.edt_card_num)).setText("60");
        tap(dialog.findViewById(R.id.btn_buy));
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof BuyMdDialog);
        assertEquals("500", account().get("mbean").getAsString());
    }

    @Test
    public void aContestClosedMeanwhileIsRefusedAndShownWaitingForTheDraw() {
        JCSDetailActivity contest = openContest(openRecord(0));
        InjectMDDialog dialog = tapOption(contest, "会下雨");
        // Moves contest 102's close time one second into the past, in epoch seconds, on the
        // server, after the dialog is already open. The stake then reaches a contest that has
        // closed.
        contest("102").addProperty("close", String.valueOf(System.currentTimeMillis() / 1000 - 1));
        tap(dialog.findViewById(R.id.btn_buy));
        AppDriver.waitUntil(() -> "等待开奖".equals(text(contest, R.id.tv_end_time)));
        assertEquals("竞猜已截止", toast());
        // The option's count stays at 7 and the balance at 500, so the refused stake changed
        // nothing.
        assertNotNull(find(contest.findViewById(R.id.linear_option), "7 人选择"));
        assertEquals("500", account().get("mbean").getAsString());
    }

    private static InjectMDDialog tapOption(Activity contest, String option) {
        // The option text sits two levels below its clickable row, so the tap goes to that
        // grandparent. The dialog it opens is the latest one shown.
        tap((View) find(contest.findViewById(R.id.linear_option), option).getParent().getParent());
        return (InjectMDDialog) ShadowDialog.getLatestDialog();
    }

    private JsonObject account() {
        return server.backend.section("accounts").getAsJsonObject("13800138000");
    }

    /**
     * Searches the pool's contests by id and fails the test when none matches.
     */
    private JsonObject contest(String id) {
        for (JsonElement element : server.backend.section("pool").getAsJsonArray("contests")) {
            if (id.equals(element.getAsJsonObject().get("id").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no contest " + id);
    }
}
