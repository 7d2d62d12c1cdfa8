/*
 * Robolectric tests for the question-writing screens, run against ServerRule's fake backend. In
 * that backend, user 10001 owns the seeded questions that mine() returns. follow waits for one
 * activity to start another, checks the class and builds that screen from the recorded intent, so
 * each test moves screen to screen as a user would. click idles the looper after every tap.
 * Several tests change backend data before a screen opens, then read counts, list rows, toasts,
 * dialogs and the stored question to check what the client sent and showed.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;
import com.norvavex.new_prophet.function.hundredpa.Quiz;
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

import static com.norvavex.new_prophet.UserScreens.text;
import static com.norvavex.new_prophet.function.hundredpa.Quiz.dialog;
import static com.norvavex.new_prophet.function.hundredpa.Quiz.idle;
import static com.norvavex.new_prophet.function.hundredpa.Quiz.text;
import static com.norvavex.new_prophet.Ui.toast;
import static com.norvavex.new_prophet.function.hundredpa.Quiz.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My questions: one written from the launcher and found under audit, the cap on questions under
 * audit, and the lists by status, paged and opening each question in its mode.
 */
@RunWith(RobolectricTestRunner.class)
public class MyQuestionActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Quiz.setUp(app);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /**
     * Polls until from has started an activity. The one-slot array lets the lambda keep the intent
     * it found, since a lambda cannot assign a local. The screen is then built and set up with
     * that same intent, so it sees the extras the app put there.
     */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    /** A tap, then the looper runs (ButterKnife takes the next tap only after that). */
    static void click(View view) {
        view.performClick();
        idle(100);
    }

    /**
     * Sets the text directly, with no key events, so text watchers run but no keys are sent.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static BaseQuickAdapter<?, ?> list(Activity activity) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recycler_question)).getAdapter();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so
     * callers scroll or wait before asking for a row.
     */
    private static View row(Activity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.recycler_question)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the list's row and the question in CreateQuestionActivity, its detail loaded. */
    private static CreateQuestionActivity open(Activity list, int position) {
        click(row(list, position));
        CreateQuestionActivity question = follow(list, CreateQuestionActivity.class);
        // An empty question field means the detail has not been shown yet. Waiting for text stops
        // the other fields from being read too early.
        waitFor(() -> text(question, R.id.edt_question).length() > 0);
        return question;
    }

    private JsonArray mine() {
        // The question array the backend holds for user 10001. Tests edit it in place to seed or
        // inspect questions.
        return server.backend.section("questions").getAsJsonObject("users").getAsJsonArray("10001");
    }

    @Test
    public void fromTheLauncherAQuestionWrittenIsListedUnderAudit() {
        // Stored before the splash starts. With it in place, the test expects the splash to lead
        // on to NewMainActivity.
        PreferenceStore.putString2(app, "lastVersion", "v1.3.1.2.2");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        NewMainActivity home = follow(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get(), NewMainActivity.class);
        idle(100);
        click(home.findViewById(R.id.iv_left));
        MyQuestionActivity mine = follow(home, MyQuestionActivity.class);
        // Seeded counts are one passed, none under audit and one turned down. The other tests open
        // those passed and turned-down questions as single-row lists.
        waitFor(() -> "题目数量:1".equals(text(mine, R.id.tv_pass_question_num)));
        assertEquals("审核通过,每题奖励20魔豆!", text(mine, R.id.tv_md_num));
        assertEquals("题目数量:0", text(mine, R.id.tv_audit_question_num));
        assertEquals("题目数量:1", text(mine, R.id.tv_no_pass_question_num));

        click(mine.findViewById(R.id.linear_create_question));
        CreateQuestionActivity create = follow(mine, CreateQuestionActivity.class);
        assertEquals("我要出题", text(create, R.id.tv_title));
        type(create, R.id.edt_question, "中国的国宝是哪种动物？");
        type(create, R.id.edt_right_answer, "大熊猫");
        type(create, R.id.edt_wrong_answer_one, "金丝猴");
        type(create, R.id.edt_wrong_answer_two, "东北虎");
        click(create.findViewById(R.id.btn_commit));
        // The commit tap shows a confirm dialog first, and the success dialog follows only after
        // its sure button.
        Dialog confirm = dialog();
        assertEquals("请确认题目信息是否有误提交后不可更改", Quiz.text(confirm.getWindow().getDecorView(), R.id.tv_content));
        click(confirm.findViewById(R.id.btn_sure));
        // Waits for the confirm dialog to be replaced by the result dialog, which appears once the
        // server has answered.
        waitFor(() -> dialog() != confirm);
        assertEquals("提交成功", Quiz.text(dialog().getWindow().getDecorView(), R.id.tv_title));
        click(dialog().findViewById(R.id.btn_sure));
        // Tapping sure on the success dialog finishes the writing screen. The counts on mine then
        // refresh to one under audit.
        assertTrue(create.isFinishing());
        waitFor(() -> "题目数量:1".equals(text(mine, R.id.tv_audit_question_num)));

        click(mine.findViewById(R.id.linear_audit_question));
        AuditQuestionActivity audit = follow(mine, AuditQuestionActivity.class);
        waitFor(() -> list(audit).getData().size() == 1);
        assertEquals("中国的国宝是哪种动物？", Quiz.text(row(audit, 0), R.id.tv_title));
        CreateQuestionActivity shown = open(audit, 0);
        // Opened from the audit list, the same screen shows a pending notice, fills every answer,
        // disables editing and hides commit.
        assertEquals("题目正在审核，请耐心等待。", text(shown, R.id.tv_reason));
        assertEquals("大熊猫", text(shown, R.id.edt_right_answer));
        assertEquals("东北虎", text(shown, R.id.edt_wrong_answer_two));
        assertFalse(shown.findViewById(R.id.edt_question).isEnabled());
        assertEquals(View.GONE, shown.findViewById(R.id.btn_commit).getVisibility());
    }

    @Test
    public void theCapOnQuestionsUnderAuditRefusesANewOne() {
        // Caps questions under audit at one. It also sets the second seeded question, the
        // turned-down one, to status 0, so the screen counts one under audit.
        server.backend.section("questions").addProperty("max", "1");
        mine().get(1).getAsJsonObject().addProperty("status", "0");
        MyQuestionActivity mine = Robolectric.buildActivity(MyQuestionActivity.class).setup().get();
        waitFor(() -> "题目数量:1".equals(text(mine, R.id.tv_audit_question_num)));
        click(mine.findViewById(R.id.linear_create_question));
        // At the cap, the tap gives a toast naming the limit and starts no activity.
        assertEquals("审核中的题目不能超过1个", toast());
        assertNull(shadowOf(mine).getNextStartedActivity());
    }

    @Test
    public void aPassedQuestionOpensReadOnlyWithItsDate() {
        Activity passed = Robolectric.buildActivity(PassQuestionActivity.class).setup().get();
        waitFor(() -> list(passed).getData().size() == 1);
        assertEquals("已通过的题", text(passed, R.id.tv_title));
        // The row shows the date alone, while the detail below adds hours and minutes.
        assertEquals("2018.01.01", Quiz.text(row(passed, 0), R.id.tv_date));
        CreateQuestionActivity question = open(passed, 0);
        assertEquals("题目详情", text(question, R.id.tv_title));
        // The timestamp is formatted here in the JVM's default zone. If the screen formats in that
        // zone too, the expected text holds wherever the test runs.
        String written = new java.text.SimpleDateFormat("yyyy.MM.dd HH:mm").format(new java.util.Date(1514808000000L));
        assertEquals("出题时间:" + written, text(question, R.id.tv_reason));
        assertEquals("世界上最高的山峰是？", text(question, R.id.edt_question));
        assertEquals("乔戈里峰", text(question, R.id.edt_wrong_answer_one));
        assertFalse(question.findViewById(R.id.edt_right_answer).isEnabled());
        // Back on a read-only question just finishes the screen.
        question.onBackPressed();
        assertTrue(question.isFinishing());
    }

    @Test
    public void aTurnedDownQuestionIsEditedAndPostedAgain() {
        Activity turnedDown = Robolectric.buildActivity(NoPassQuestionActivity.class).setup().get();
        waitFor(() -> list(turnedDown).getData().size() == 1);
        CreateQuestionActivity question = open(turnedDown, 0);
        assertEquals("题目描述不清楚，请修改后重新提交", text(question, R.id.tv_reason));
        assertEquals("这个", text(question, R.id.edt_right_answer));
        // Committing unchanged text is refused with a toast, so a resubmission must differ from
        // the turned-down question.
        click(question.findViewById(R.id.btn_commit));
        assertEquals("请不要提交相同的题目", toast());

        type(question, R.id.edt_question, "哪个是水果？");
        click(question.findViewById(R.id.btn_commit));
        click(dialog().findViewById(R.id.btn_sure));
        waitFor(() -> "提交成功".equals(Quiz.text(dialog().getWindow().getDecorView(), R.id.tv_title)));
        click(dialog().findViewById(R.id.btn_sure));
        // The turned-down question is the second entry of the backend array. The resubmission
        // rewrites it in place with the new title and status 0, which takes it off the turned-down
        // list.
        JsonObject posted = mine().get(1).getAsJsonObject();
        assertEquals("哪个是水果？", posted.get("title").getAsString());
        assertEquals("0", posted.get("status").getAsString());
        waitFor(() -> list(turnedDown).getData().isEmpty());
    }

    @Test
    public void theListsPageTwentyAtATime() {
        // Adds 21 copies of the first seeded question, each with a fresh id from 101 to 121, a
        // numbered title and status 0, so every copy sits under audit.
        for (int i = 1; i <= 21; i++) {
            JsonObject question = mine().get(0).getAsJsonObject().deepCopy();
            question.addProperty("id", String.valueOf(100 + i));
            question.addProperty("title", "第" + i + "题");
            question.addProperty("status", "0");
            mine().add(question);
        }
        Activity audit = Robolectric.buildActivity(AuditQuestionActivity.class).setup().get();
        // The first page holds 20 rows, newest first, so row 0 is the 21st question added.
        waitFor(() -> list(audit).getData().size() == 20);
        assertEquals("第21题", Quiz.text(row(audit, 0), R.id.tv_title));
        RecyclerView recycler = audit.findViewById(R.id.recycler_question);
        // Bringing the last loaded row on screen makes the adapter request the next page, which
        // holds the one remaining question.
        recycler.scrollToPosition(19);
        waitFor(() -> list(audit).getData().size() > 20);
        idle(100);
        assertEquals(21, list(audit).getData().size());
        recycler.scrollToPosition(21);
        idle(100);
        // Position 21 is past the 21 data rows, so it is the adapter's load-more footer. It shows
        // its end view once no pages remain.
        View more = recycler.findViewHolderForAdapterPosition(21).itemView;
        assertEquals(View.VISIBLE, more.findViewById(R.id.load_more_load_end_view).getVisibility());
        recycler.scrollToPosition(20);
        idle(100);
        // Position 20 is the last data row, which is the first question added.
        assertEquals("第1题", text(open(audit, 20), R.id.edt_question));
    }
}
