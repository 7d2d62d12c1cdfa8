/*
 * Checks the single-question screen of competition 101. The player answers and is then refused the
 * card, uses the exemption card, and posts a comment. The tests also check that opening and
 * closing a second question screen does not redirect answers. The screen is started from a bare
 * activity and reached through AppDriver.follow. Setup waits for the question text before any test
 * acts.
 */
package com.norvavex.new_prophet.function.competition;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.norvavex.new_prophet.AppDriver;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YuYanDetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The question screen of competition 101, opened before every test.
     */
    private Activity question;

    /** The first question of the running competition 101. */
    @Before
    public void openTheQuestion() {
        Ui.loggedIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        YuYanDetailActivity.startAction(from, "101", "1", "1", 0);
        question = AppDriver.follow(from);
        Ui.waitUntil("the question", () -> Ui.find(question, "揭幕战主队能否取胜？") != null);
    }

    private String selection() {
        return ((TextView) question.findViewById(R.id.tv_select)).getText().toString();
    }

    @Test
    public void anAnswerIsKeptAndShownAsMyChoiceAndTheCardThenRefused() {
        Ui.tap(question, "平局");
        Ui.tapInDialog(R.id.btn_sure);
        Ui.waitForToast("预言成功");
        // 1012 is the option id the backend records for the tapped option under question 1.
        assertEquals("1012", server.backend.section("match").getAsJsonObject("joins").getAsJsonObject("13800138000")
                .getAsJsonObject("101").getAsJsonObject("answers").get("1").getAsString());
        Ui.waitUntil("my choice", () -> "我的选择：平局".equals(selection()));

        Ui.tap(question.findViewById(R.id.linear_xzk));
        // Once the question is answered, tapping the card only brings a refusal toast.
        Ui.waitForToast("本题已作答");
    }

    @Test
    public void anAnswerGoesToTheCompetitionOfItsOwnScreenAfterAnotherWasOpenedAndClosed() {
        // A second screen for match 102 shows the same question text; it is opened and closed with
        // its back button before the first screen is answered.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        YuYanDetailActivity.startAction(from, "102", "1", "1", 0);
        Activity other = AppDriver.follow(from);
        Ui.waitUntil("the other question", () -> Ui.find(other, "揭幕战主队能否取胜？") != null);
        Ui.tap(other.findViewById(R.id.tv_back));

        Ui.tap(question, "平局");
        Ui.tapInDialog(R.id.btn_sure);
        Ui.waitForToast("预言成功");
        // The answer has to land under match 101, the match this screen was started with, and not
        // under the match opened last.
        assertEquals("1012", server.backend.section("match").getAsJsonObject("joins").getAsJsonObject("13800138000")
                .getAsJsonObject("101").getAsJsonObject("answers").get("1").getAsString());
    }

    @Test
    public void theExemptionCardAnswersTheQuestion() {
        Ui.tap(question.findViewById(R.id.linear_xzk));
        Ui.dialogWith("使用免答卡");
        Ui.tapInDialog(R.id.btn_sure);
        Ui.waitForToast("免答卡使用成功");
        // The account's xzCard balance falls to 0 after the single use.
        assertEquals("0", server.backend.section("accounts").getAsJsonObject("13800138000").get("xzCard").getAsString());
        assertEquals("免答卡免答", selection());
    }

    @Test
    public void aCommentWrittenInThePopupIsListed() {
        Ui.tap(question.findViewById(R.id.iv_comment));
        // The popup is the latest popup window Robolectric recorded, cast to CommentPopwindow.
        CommentPopwindow popup = (CommentPopwindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.et_input)).setText("主队主场优势明显");
        Ui.tap(popup.getContentView().findViewById(R.id.btn_send));
        Ui.waitForToast("评论成功");
        Ui.waitUntil("the comment in the list", () -> Ui.find(question, "主队主场优势明显") != null);
    }
}
