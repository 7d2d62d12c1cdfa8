/*
 * Exercises the question-writing screen with a local server attached through ServerRule. Before
 * each test, Quiz.setUp is given the application and CreateQuestionActivity is built from the
 * intent that goCallToQuestion returns for -1. Each test then types into fields and clicks through
 * helpers shared with MyQuestionActivityTest. The assertions read the last toast, the focused
 * field, the dialog that Quiz.dialog returns and the server's request count. After each test
 * RxJavaHooks is reset, so no hook lasts into the next test.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.app.Application;
import android.app.Dialog;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.function.hundredpa.Quiz;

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
import static com.norvavex.new_prophet.Ui.toast;
import static com.norvavex.new_prophet.function.hundredpa.activity.MyQuestionActivityTest.click;
import static com.norvavex.new_prophet.UserScreens.text;
import static com.norvavex.new_prophet.function.hundredpa.activity.MyQuestionActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Writing a new question: the required fields, the length limits and leaving it unsent. */
@RunWith(RobolectricTestRunner.class)
public class CreateQuestionActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private CreateQuestionActivity create;

    @Before
    public void setUp() {
        Quiz.setUp(app);
        // setup() takes the activity through create, start and resume, so its fields exist and can
        // take focus before the first type call.
        create = Robolectric.buildActivity(CreateQuestionActivity.class, CreateQuestionActivity.goCallToQuestion(app, -1)).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    @Test
    public void anEmptyFieldIsRefusedAndNothingIsPosted() {
        type(create, R.id.edt_question, "中国的国宝是哪种动物？");
        // Three spaces rather than an empty string: whitespace alone must count as a missing
        // answer, and the toast and focus checks below prove that it does.
        type(create, R.id.edt_right_answer, "   ");
        type(create, R.id.edt_wrong_answer_one, "金丝猴");
        type(create, R.id.edt_wrong_answer_two, "东北虎");
        click(create.findViewById(R.id.btn_commit));
        assertEquals("请输入正确答案", toast());
        assertTrue(create.findViewById(R.id.edt_right_answer).hasFocus());
        // No dialog and no request together show that the check stops the commit before anything
        // is confirmed or sent.
        assertNull(dialog());
        assertEquals(0, server.backend.requestCount());
    }

    @Test
    public void textBeyondItsLimitIsCutWithANotice() {
        // 61 copies of one character, one more than the 60 that the question field keeps; the cut
        // and its toast are checked next.
        type(create, R.id.edt_question, new String(new char[61]).replace('\0', '问'));
        assertEquals(60, text(create, R.id.edt_question).length());
        assertEquals("标题过长\n请调整标题长度", toast());
        // A wrong answer is kept to 24 characters, so 25 are typed to cross that limit by one.
        type(create, R.id.edt_wrong_answer_one, new String(new char[25]).replace('\0', '答'));
        assertEquals(24, text(create, R.id.edt_wrong_answer_one).length());
        assertEquals("答案过长\n请调整答案长度", toast());
    }

    @Test
    public void leavingANewQuestionAsksFirst() {
        click(create.findViewById(R.id.tv_back));
        Dialog ask = dialog();
        assertTrue(ask.isShowing());
        click(ask.findViewById(R.id.btn_continue));
        assertFalse(ask.isShowing());
        assertFalse(create.isFinishing());
        // The back key must show the same dialog instance again, since btn_exit is clicked on the
        // dialog that was fetched before.
        create.onBackPressed();
        click(ask.findViewById(R.id.btn_exit));
        assertTrue(create.isFinishing());
    }
}
