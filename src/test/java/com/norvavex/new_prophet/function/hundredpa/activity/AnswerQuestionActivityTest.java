/*
 * Tests AnswerQuestionActivity by building it directly from goCallToAnswer with a from value. It
 * uses 0 for a new run started through the API just before, and 1 for resuming a run paused by
 * passStages. Requests run in line, so the backend's request count and log can be read right after
 * a click. Looper time moves with idle: 5000 ms for the opening countdown and 11500 ms for a
 * question's time limit. tearDown resets the io hook and the share answer that two tests set.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;
import com.norvavex.new_prophet.common.api.ApiClient;
import com.umeng.socialize.UMShareAPI;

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
import static com.norvavex.new_prophet.function.hundredpa.Quiz.passStages;
import static com.norvavex.new_prophet.function.hundredpa.Quiz.text;
import static com.norvavex.new_prophet.Ui.toast;
import static com.norvavex.new_prophet.function.hundredpa.Quiz.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules of a run on the answer screen: the skills, the time limit, leaving, the server's
 * refusals, resuming a paused run and the bonus for sharing a wrong answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerQuestionActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        com.norvavex.new_prophet.function.hundredpa.Quiz.setUp(app);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        UMShareAPI.setShareAnswer(null);
    }

    /** The screen of a new run, after its 3-2-1 and with the first question shown. */
    private AnswerQuestionActivity open(int from) {
        // The intent comes from the activity's own goCallToAnswer, so the from extra is set as the
        // app sets it.
        AnswerQuestionActivity activity = Robolectric.buildActivity(AnswerQuestionActivity.class,
                AnswerQuestionActivity.goCallToAnswer(app, from)).setup().get();
        idle(5000);
        return activity;
    }

    private AnswerQuestionActivity newRun() {
        // The run is started through the API first; without it the screen's question request is
        // refused, as refusedQuestionOffersRetry shows.
        ApiClient.getInstance(1).getStartChallenge().toBlocking().first();
        return open(0);
    }

    private static void choose(AnswerQuestionActivity activity, String name) {
        View answer = option(activity.findViewById(R.id.linear_option), name).findViewById(R.id.linear_answer);
        answer.performClick();
        waitFor(() -> !answer.isEnabled());
    }

    @Test
    public void skipCountsTheStageRightForItsCostAndUses() {
        AnswerQuestionActivity activity = newRun();
        // At stage 1 a skip costs 5 MD with 3 uses. After a skip and 2000 ms the screen is at
        // stage 2, where a skip costs 10 MD with 2 uses left, while the unused swap shows 10 MD
        // with all 3 uses.
        assertEquals("5魔豆/次（剩余3次）", text(activity.getWindow().getDecorView(), R.id.tv_tg_card_state));
        activity.findViewById(R.id.iv_tg_card).performClick();
        idle(100);
        assertEquals("跳过成功！\n魔豆-5", toast());
        idle(2000);
        assertEquals("第2关", text(activity.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("一年有多少个月？", text(activity.getWindow().getDecorView(), R.id.tv_question_content));
        assertEquals("10魔豆/次（剩余2次）", text(activity.getWindow().getDecorView(), R.id.tv_tg_card_state));
        assertEquals("10魔豆/次（剩余3次）", text(activity.getWindow().getDecorView(), R.id.tv_ht_card_state));
    }

    @Test
    public void swapAfterChoosingIsRefused() throws Exception {
        AnswerQuestionActivity activity = newRun();
        choose(activity, "上海");
        // Comparing request counts before and after shows the refused swap never reached the
        // server.
        int requests = server.backend.requestCount();
        activity.findViewById(R.id.iv_ht_card).performClick();
        idle(100);
        assertEquals("你已作答！\n不可使用技能", toast());
        assertEquals(requests, server.backend.requestCount());
    }

    @Test
    public void skillsNeedTheirCostInMd() {
        // 4 MD is below the 5 MD skip price, so both skills start disabled and a notice says MD is
        // short.
        server.backend.section("accounts").getAsJsonObject("13800138000").addProperty("mbean", "4");
        AnswerQuestionActivity activity = newRun();
        assertFalse(activity.findViewById(R.id.iv_tg_card).isEnabled());
        assertFalse(activity.findViewById(R.id.iv_ht_card).isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_tg_notice).getVisibility());
        assertEquals("魔豆不足", text(activity.getWindow().getDecorView(), R.id.tv_tg_notice));
    }

    @Test
    public void noChoiceInTimeFailsTheRun() {
        newRun();
        idle(11500);
        Dialog result = dialog();
        assertTrue(result.isShowing());
        assertEquals(View.VISIBLE, result.findViewById(R.id.linear_wrong_head).getVisibility());
        assertEquals("闯关失败无法获得奖励，请下次继续加油！", text(result.getWindow().getDecorView(), R.id.tv_notice));
        // A question request made afterwards through the API is refused, which shows the server
        // ended the run.
        assertTrue(ApiClient.getInstance(1).getQuestion("", "").toBlocking().first().msg.contains("请先开始闯关"));
    }

    @Test
    public void leavingMidQuestionQuitsTheRun() throws Exception {
        AnswerQuestionActivity activity = newRun();
        activity.onBackPressed();
        Dialog exit = dialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_exit).performClick();
        idle(100);
        assertTrue(activity.isFinishing());
        String path = null;
        // takeRequest yields requests oldest first, so taking them all leaves path holding the
        // last one, which must be the exit request.
        for (int i = server.backend.requestCount(); i > 0; i--) {
            path = server.backend.takeRequest().getPath();
        }
        assertTrue(path, path.startsWith("/hundred/answer?exit=1"));
    }

    @Test
    public void refusedQuestionOffersRetry() {
        // No run was started, so the first question request is refused and the dialog shows the
        // server's message. Once a run is started, the refresh button loads the first question.
        AnswerQuestionActivity activity = open(0);
        Dialog error = dialog();
        assertTrue(error.isShowing());
        assertEquals("请先开始闯关", text(error.getWindow().getDecorView(), R.id.tv_notice));
        ApiClient.getInstance(1).getStartChallenge().toBlocking().first();
        error.findViewById(R.id.btn_refresh).performClick();
        idle(600);
        assertEquals("中国的首都是哪座城市？", text(activity.getWindow().getDecorView(), R.id.tv_question_content));
    }

    @Test
    public void resumedRunShowsTheLastResultAndEndTakesThePrize() {
        // With two stages passed, the resume dialog repeats the last result: 2 won so far and 5
        // for the next stage. Ending opens the prize screen from that intent, and it shows the 2.
        passStages(server, 2);
        AnswerQuestionActivity activity = open(1);
        Dialog last = dialog();
        assertTrue(last.isShowing());
        assertEquals("2", text(last.getWindow().getDecorView(), R.id.tv_right_pass_num));
        assertEquals("继续闯关\n下关奖金:5元", text(last.getWindow().getDecorView(), R.id.tv_continue));
        assertEquals("领钱结束\n当前奖金:2元", text(last.getWindow().getDecorView(), R.id.tv_end));
        last.findViewById(R.id.tv_end).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnswerPrizeActivity.class.getName(), next.getComponent().getClassName());
        AnswerPrizeActivity prize = Robolectric.buildActivity(AnswerPrizeActivity.class, next).setup().get();
        idle(100);
        assertEquals("获得第 2 关奖金", text(prize.getWindow().getDecorView(), R.id.tv_pass_num));
        assertEquals("2元", text(prize.getWindow().getDecorView(), R.id.tv_reward));
    }

    @Test
    public void sharingAWrongAnswerEarnsTheShareMdOnce() {
        Ui.install("com.tencent.mm");
        UMShareAPI.setShareAnswer(UMShareAPI.ShareAnswer.RESULT);
        AnswerQuestionActivity activity = newRun();
        // A wrong choice: after the time limit the result dialog offers 5 MD for sharing. A
        // successful share raises the balance from 500 to 505, read back through the API.
        choose(activity, "上海");
        idle(11500);
        Dialog result = dialog();
        assertEquals("分享给好友，即可获得+5魔豆", text(result.getWindow().getDecorView(), R.id.tv_md_num));
        result.findViewById(R.id.tv_share).performClick();
        dialog().findViewById(R.id.relative_share_wx).performClick();
        idle(100);
        assertEquals("分享成功\n获得5魔豆", toast());
        assertEquals("505", ApiClient.getInstance(1).getMainData().toBlocking().first().data.getMbean());
    }
}
