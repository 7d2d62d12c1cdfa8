/*
 * Drives the home screen's stage-quiz hub under Robolectric, starting from the splash activity
 * with a launcher intent. Each started activity is followed into a fresh instance built from that
 * same intent, so its extras arrive as they would in the app. ServerRule's backend sections are
 * edited before home() is called, because the hub reads them as it loads. Quiz.setUp makes io work
 * run in line and stores the token. The main looper's clock is then moved by idle(), so every idle
 * length decides which delays, countdowns and posted answers have run when a check reads the
 * screen.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;
import com.norvavex.new_prophet.function.hundredpa.Quiz;
import com.norvavex.new_prophet.function.hundredpa.activity.AnswerQuestionActivity;
import com.norvavex.new_prophet.function.hundredpa.activity.BuyMdActivity;
import com.norvavex.new_prophet.function.hundredpa.activity.MyQuestionActivity;
import com.norvavex.new_prophet.function.hundredpa.activity.PassRecordListActivity;
import com.norvavex.new_prophet.function.hundredpa.activity.PassRewardListActivity;
import com.norvavex.new_prophet.function.my.activity.BalanceActivity;
import com.norvavex.new_prophet.function.my.activity.MyMdDetailActivity;
import com.norvavex.new_prophet.function.other.launch.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.plugins.RxJavaHooks;

import static com.norvavex.new_prophet.function.hundredpa.Quiz.dialog;
import static com.norvavex.new_prophet.function.hundredpa.Quiz.idle;
import static com.norvavex.new_prophet.function.hundredpa.Quiz.option;
import static com.norvavex.new_prophet.function.hundredpa.Quiz.text;
import static com.norvavex.new_prophet.Ui.toast;
import static com.norvavex.new_prophet.function.hundredpa.Quiz.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stage quiz's hub (tab 0 of the home screen): a run from the launcher, the sign-in MD, the
 * daily limit, the MD price, the continue window and the links.
 */
@RunWith(RobolectricTestRunner.class)
public class New100PaFragmentTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Quiz.setUp(app);
        // Set in @Before so every test launches with the same stored value.
        PreferenceStore.putString2(app, "lastVersion", "v1.3.1.2.2");
    }

    @After
    public void tearDown() {
        // Undoes the io scheduler hook that Quiz.setUp installed; without this, later tests would
        // keep running io work in line.
        RxJavaHooks.reset();
    }

    /**
     * Waits until from has started another activity and checks it is the expected screen, then
     * builds that screen from the same intent. The one-slot array lets the lambda keep the intent.
     * waitFor polls the main looper and fails after ten seconds.
     */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    /** The home screen as the launcher opens it, its hub loaded. */
    private NewMainActivity home() {
        // A MAIN/LAUNCHER intent makes the splash screen start as it does from the launcher, and
        // follow requires that it hand over to NewMainActivity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        NewMainActivity home = follow(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get(), NewMainActivity.class);
        // 100 ms of looper time lets the hub's first data arrive and render before any test reads
        // it.
        idle(100);
        return home;
    }

    /**
     * Clicks the answer area of the option whose text is name, then waits for it to turn disabled
     * as the sign that the choice was taken. option fails when no option has that text.
     */
    private static void choose(Activity activity, String name) {
        View answer = option(activity.findViewById(R.id.linear_option), name).findViewById(R.id.linear_answer);
        answer.performClick();
        waitFor(() -> !answer.isEnabled());
    }

    @Test
    public void fromTheLauncherARunAnsweredRightThenWrong() {
        NewMainActivity home = home();
        // The start button first opens a confirm dialog stating the cost of one play; 2100 ms
        // after confirming, the answer screen must have been started.
        home.findViewById(R.id.tv_start).performClick();
        idle(100);
        Dialog go = dialog();
        assertEquals("本次答题将消耗1次闯关机会", text(go.getWindow().getDecorView(), R.id.tv_content));
        go.findViewById(R.id.btn_sure).performClick();
        idle(2100);
        AnswerQuestionActivity answer = follow(home, AnswerQuestionActivity.class);
        // 5000 ms covers the answer screen's opening countdown before the first question shows.
        idle(5000);
        assertEquals("第1关", text(answer.getWindow().getDecorView(), R.id.tv_title));
        choose(answer, "北京");
        // 11500 ms of looper time runs past the question's timer, after which the result dialog
        // for the choice is showing.
        idle(11500);
        Dialog right = dialog();
        assertEquals(View.VISIBLE, right.findViewById(R.id.linear_right_head).getVisibility());
        assertEquals("1", text(right.getWindow().getDecorView(), R.id.tv_right_pass_num));
        // After stage 1 is answered right, the dialog offers 2 for the next stage or ends the run
        // with the 1 won so far.
        assertEquals("继续闯关\n下关奖金:2元", text(right.getWindow().getDecorView(), R.id.tv_continue));
        assertEquals("领钱结束\n当前奖金:1元", text(right.getWindow().getDecorView(), R.id.tv_end));

        // Continuing keeps the same answer screen; 600 ms bring the second stage's question.
        right.findViewById(R.id.tv_continue).performClick();
        idle(600);
        assertEquals("第2关", text(answer.getWindow().getDecorView(), R.id.tv_title));
        choose(answer, "十个");
        idle(11500);
        // The wrong-answer dialog reports stage 2, the stage reached, and no prize.
        Dialog wrong = dialog();
        assertTrue(wrong.isShowing());
        assertEquals(View.VISIBLE, wrong.findViewById(R.id.linear_wrong_head).getVisibility());
        assertEquals("2", text(wrong.getWindow().getDecorView(), R.id.tv_wrong_pass_num));
        assertEquals("闯关失败无法获得奖励，请下次继续加油！", text(wrong.getWindow().getDecorView(), R.id.tv_notice));
    }

    @Test
    public void signInGivesTheDailyMdOnce() {
        NewMainActivity home = home();
        // The reward is 10 MD, and the balance reads 510 after signing in, so the account starts
        // at 500; a second tap only shows a toast.
        assertEquals("每日签到领取 10 魔豆", text(home.getWindow().getDecorView(), R.id.tv_prize_md));
        home.findViewById(R.id.tv_sign).performClick();
        idle(100);
        assertEquals("已领取", text(home.getWindow().getDecorView(), R.id.tv_sign));
        assertEquals("510", text(home.getWindow().getDecorView(), R.id.tv_md_num));
        home.findViewById(R.id.tv_sign).performClick();
        idle(100);
        assertEquals("今日已领取签到福利", toast());
    }

    @Test
    public void theDailyLimitRefusesAnotherRun() {
        // stageMax is stored as a string. With a limit of 1 and a run already started through the
        // API with no stage passed, the day's quota is used up before the hub opens.
        server.backend.section("hundred").addProperty("stageMax", "1");
        Quiz.passStages(server, 0);
        NewMainActivity home = home();
        home.findViewById(R.id.tv_start).performClick();
        assertEquals("亲，每天最多闯关1次哦~\n明天再来吧", toast());
    }

    /** The data file's user with no free plays left and the given MD. */
    private void noFreePlays(String mbean) {
        JsonObject account = server.backend.section("accounts").getAsJsonObject("13800138000");
        account.addProperty("mbean", mbean);
        // Both free-play counters go to zero so the next run must be paid in MD; the values are
        // strings, as in the data file.
        account.getAsJsonObject("setting").addProperty("STAGE_FREE_GAME_NUM", "0");
        account.getAsJsonObject("setting").addProperty("STAGE_USER_REMAIN_GAME_NUM", "0");
    }

    @Test
    public void withoutFreePlaysARunCostsItsPriceInMd() {
        // With 500 MD the 20 MD price is affordable. The button and the dialog both state it, and
        // the balance drops to 480 right after confirming, before the answer screen starts 2000 ms
        // later.
        noFreePlays("500");
        NewMainActivity home = home();
        assertEquals("开始闯关\n20魔豆/次", text(home.getWindow().getDecorView(), R.id.tv_start));
        home.findViewById(R.id.tv_start).performClick();
        idle(100);
        Dialog go = dialog();
        assertEquals("本次答题将消耗20魔豆", text(go.getWindow().getDecorView(), R.id.tv_content));
        go.findViewById(R.id.btn_sure).performClick();
        idle(100);
        assertEquals("480", text(home.getWindow().getDecorView(), R.id.tv_md_num));
        idle(2000);
        follow(home, AnswerQuestionActivity.class);
    }

    @Test
    public void tooLittleMdForTheRunOffersToBuyMd() {
        // 10 MD is below the 20 MD price, so confirming the run leads to a second dialog whose
        // sure button opens BuyMdActivity instead of a run.
        noFreePlays("10");
        NewMainActivity home = home();
        home.findViewById(R.id.tv_start).performClick();
        idle(100);
        dialog().findViewById(R.id.btn_sure).performClick();
        idle(100);
        Dialog buy = dialog();
        assertTrue(buy.isShowing());
        buy.findViewById(R.id.btn_sure).performClick();
        assertEquals(BuyMdActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPausedRunOffersToContinueWithinItsWindow() {
        // The day's last run: the paused run is resumed, not refused by the daily limit.
        server.backend.section("hundred").addProperty("stageMax", "1");
        // One stage passed leaves a paused run waiting at stage 2.
        Quiz.passStages(server, 1);
        NewMainActivity home = home();
        assertEquals("继续闯关\n(第2关)", text(home.getWindow().getDecorView(), R.id.tv_start));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_countdown).getVisibility());
        // After one second of looper time the window's countdown has begun from two hours.
        idle(1000);
        assertTrue(text(home.getWindow().getDecorView(), R.id.tv_countdown).startsWith("01:59:"));
        home.findViewById(R.id.tv_start).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AnswerQuestionActivity.class.getName(), next.getComponent().getClassName());
        // A from extra of 1 opens the answer screen as a resumed run; AnswerQuestionActivityTest
        // opens new runs with 0.
        assertEquals(1, next.getIntExtra("intent_params_from", 0));
    }

    /**
     * Clicks the view, gives the click 100 ms, and returns the next started intent, or null when
     * nothing was started.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(100);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theHubsLinksOpenTheirScreens() {
        NewMainActivity home = home();
        assertEquals(MyMdDetailActivity.class.getName(), tap(home, R.id.linear_md).getComponent().getClassName());
        assertEquals(BuyMdActivity.class.getName(), tap(home, R.id.tv_md_num).getComponent().getClassName());
        assertEquals(BalanceActivity.class.getName(), tap(home, R.id.linear_balance).getComponent().getClassName());
        assertEquals(MyQuestionActivity.class.getName(), tap(home, R.id.iv_left).getComponent().getClassName());
        // These two links are told apart by the from extra they carry, 1 and 3, not by screen
        // class.
        assertEquals(1, tap(home, R.id.iv_pass_info).getIntExtra("intent_params_from", 0));
        assertEquals(3, tap(home, R.id.iv_fight_info).getIntExtra("intent_params_from", 0));
        // Online match starts no activity and only shows a not-yet-open toast.
        assertEquals(null, tap(home, R.id.tv_online_match));
        assertEquals("暂未开放\n请耐心等待...", toast());

        home.findViewById(R.id.iv_right).performClick();
        idle(100);
        // The more menu is a PopupWindow found through the application's shadow; both entries are
        // tapped from the same content view.
        PopupWindow more = shadowOf(app).getLatestPopupWindow();
        more.getContentView().findViewById(R.id.tv_pass_record).performClick();
        assertEquals(PassRecordListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        more.getContentView().findViewById(R.id.tv_reward_list).performClick();
        assertEquals(PassRewardListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.tv_title).performClick();
        idle(100);
        // Tapping the title opens a dialog that shows the user's ID.
        Dialog invite = dialog();
        assertEquals("我的ID10001", text(invite.getWindow().getDecorView(), R.id.tv_title));
    }
}
