/*
 * Checks the feedback screen. An empty submit is refused with a toast, and the counter tracks the
 * typed characters. The text is sent form-encoded to user/feedback, after which the screen closes
 * and the backend holds the entry under the user's uid.
 */
package com.norvavex.new_prophet.function.my.activity;

import static com.norvavex.new_prophet.AppDriver.waitUntil;
import static com.norvavex.new_prophet.Ui.toast;
import static com.norvavex.new_prophet.UserScreens.text;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Feedback from the personal-centre tab: the text goes to user/feedback and is kept there. */
@RunWith(RobolectricTestRunner.class)
public class AdviseActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void feedbackIsSentAndKept() throws Exception {
        MyTab tab = new MyTab(server);
        AdviseActivity advise = tab.open(R.id.advise_rl, AdviseActivity.class);
        // Nothing typed yet, so the commit is refused locally with a prompt.
        MyTab.click(advise, R.id.btn_commit);
        assertEquals("请输入你想提交的内容", toast());

        ((EditText) advise.findViewById(R.id.et_advise)).setText("希望增加夜间模式");
        // The typed sentence is 8 characters, shown against the 150 limit.
        assertEquals("8/150", text(advise, R.id.tv_advise));
        MyTab.click(advise, R.id.btn_commit);
        // The body is the text percent-encoded as UTF-8; clone() reads a copy so the recorded body
        // is not used up.
        assertEquals("text=%E5%B8%8C%E6%9C%9B%E5%A2%9E%E5%8A%A0%E5%A4%9C%E9%97%B4%E6%A8%A1%E5%BC%8F",
                tab.request("user/feedback").getBody().clone().readUtf8());
        waitUntil(() -> "提交成功！".equals(toast()));
        waitUntil(advise::isFinishing);
        // The first feedback entry in the backend's profile section must carry uid 10001 and the
        // same text.
        JsonObject kept = server.backend.section("profile").getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("10001", kept.get("uid").getAsString());
        assertEquals("希望增加夜间模式", kept.get("text").getAsString());
    }
}
