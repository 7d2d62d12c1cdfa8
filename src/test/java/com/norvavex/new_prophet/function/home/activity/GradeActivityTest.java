/*
 * Checks the grade screen: the player's record, a grade reward claimed once, a locked reward above
 * the grade, and the rules screen. Setup opens the screen from a bare activity and waits until the
 * accuracy reads 33%, which is 1 right out of 3 predictions.
 */
package com.norvavex.new_prophet.function.home.activity;

import android.app.Activity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GradeActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private Activity grade;

    @Before
    public void openMyGrade() {
        Ui.loggedIn();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GradeActivity.startAction(from);
        grade = AppDriver.follow(from);
        // 1 of 3 is 33.3 percent, displayed as 33%, so this text marks the record as loaded.
        Ui.waitUntil("my record", () -> "33%".equals(text(R.id.tv_accuracy)));
    }

    private String text(int id) {
        return ((TextView) grade.findViewById(id)).getText().toString();
    }

    @Test
    public void theRewardOfMyGradeIsPaidOnceAndThoseAboveItAreLocked() {
        assertEquals("3", text(R.id.tv_prophet_count));
        assertEquals("1", text(R.id.tv_right_count));
        // The tickets reward sits above the player's grade, so its button shows the locked text
        // instead of a claim.
        assertEquals("级别未达到", text(R.id.btn_tickets_rewards));

        Ui.tap(grade.findViewById(R.id.btn_magic_rewards));
        Ui.waitForToast("领取成功，获得20g魔豆");
        Ui.waitUntil("the reward shown as taken", () -> "已领取".equals(text(R.id.btn_magic_rewards)));
        // The claim adds 20 mbean to the account, taking it from 500 to 520.
        assertEquals("520", server.backend.section("accounts").getAsJsonObject("13800138000").get("mbean").getAsString());
    }

    @Test
    public void theRulesOpenFromTheGradeAndCloseWithBack() {
        Ui.tap(grade, "级别规则");
        Activity rules = AppDriver.follow(grade);
        assertEquals(GradeIntroActivity.class, rules.getClass());
        Ui.tap(rules.findViewById(R.id.tv_back));
        // Back finishes the rules activity rather than starting another screen.
        assertTrue(rules.isFinishing());
    }
}
