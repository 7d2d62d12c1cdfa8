/*
 * Drives the stage game's rules screen against ServerRule's fake backend with a logged-in account.
 * It waits for the price fetched from the server and checks one rules line. Then it confirms the
 * start dialog and expects a toast, a started AnswerQuestionActivity, and the account's remaining
 * free tries stored as 2.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayRuleActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void theRulesShowTheServersPriceAndStartARun() {
        Ui.loggedIn();
        Activity rules = Robolectric.buildActivity(PlayRuleActivity.class).setup().get();
        TextView price = rules.findViewById(R.id.tv_md_num);
        Ui.waitUntil("the price", () -> "开始答题需消耗20魔豆".equals(price.getText().toString()));
        assertNotNull(Ui.find(rules, "每答对一题即闯过一关，闯关成功后可选择暂停答题（可暂停2小时）、领奖结束闯关或继续闯关。"));

        Ui.tap(rules.findViewById(R.id.linear_start_answer));
        Ui.dialogWith("本次答题将消耗20魔豆");
        Ui.tapInDialog(R.id.btn_sure);
        Ui.waitForToast("报名成功\n消耗1次免费闯关机会");
        Intent[] next = new Intent[1];
        // Polls for the started activity, keeping it in the one-slot array because the lambda
        // cannot assign a local.
        Ui.waitUntil("the questions", () -> (next[0] = shadowOf(rules).getNextStartedActivity()) != null);
        assertEquals(AnswerQuestionActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("2", server.backend.section("accounts").getAsJsonObject("13800138000").getAsJsonObject("setting").get("STAGE_USER_REMAIN_GAME_NUM").getAsString());
    }
}
