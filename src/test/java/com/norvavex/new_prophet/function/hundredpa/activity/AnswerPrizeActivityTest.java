/*
 * Tests AnswerPrizeActivity for a run paused after some stages, which Quiz.passStages sets up
 * before the screen is built. Sharing is answered through UMShareAPI.setShareAnswer, and the share
 * app is installed through Ui.install. tearDown resets the share answer, the io hook and the
 * EventBus registration, so none of them carries into the next test.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.app.Application;
import android.view.View;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.function.hundredpa.Quiz;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.plugins.RxJavaHooks;

import static com.norvavex.new_prophet.function.hundredpa.Quiz.dialog;
import static com.norvavex.new_prophet.function.hundredpa.Quiz.idle;
import static com.norvavex.new_prophet.function.hundredpa.Quiz.text;
import static com.norvavex.new_prophet.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Taking the prize of a paused run: the money as the screen shows it, confirming, sharing. */
@RunWith(RobolectricTestRunner.class)
public class AnswerPrizeActivityTest {
    @Rule
    public ServerRule server = new ServerRule();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Event types of the CommonEvent posts, in the order received while this test is registered.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        Quiz.setUp(app);
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
        UMShareAPI.setShareAnswer(null);
        // Only one test registers, so registration is checked before unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onEvent(CommonEvent event) {
        events.add(event.getEventType());
    }

    private AnswerPrizeActivity prize() {
        AnswerPrizeActivity activity = Robolectric.buildActivity(AnswerPrizeActivity.class).setup().get();
        // 100 ms lets the prize data load before any text is read.
        idle(100);
        return activity;
    }

    @Test
    public void tenThousandOrMoreIsShownInWanAndConfirmCloses() {
        // Nine stages passed give a prize of ten thousand or more, which the screen shows in 万.
        Quiz.passStages(server, 9);
        AnswerPrizeActivity activity = prize();
        View screen = activity.getWindow().getDecorView();
        assertEquals("获得第 9 关奖金", text(screen, R.id.tv_pass_num));
        assertEquals("1万元", text(screen, R.id.tv_reward));
        assertEquals("炫耀一下\n分享再得5魔豆", text(screen, R.id.tv_share));
        // Registering only now means only the confirm click's posts are recorded: exactly two, in
        // the listed order, and then the screen finishes.
        EventBus.getDefault().register(this);
        activity.findViewById(R.id.tv_sure).performClick();
        assertEquals(Arrays.asList(100080, 100070), events);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharingThePrizeEarnsTheShareMd() {
        // The share option needs its app installed, and the RESULT answer makes the share report
        // success.
        Ui.install("com.tencent.mm");
        UMShareAPI.setShareAnswer(UMShareAPI.ShareAnswer.RESULT);
        Quiz.passStages(server, 1);
        AnswerPrizeActivity activity = prize();
        activity.findViewById(R.id.tv_share).performClick();
        idle(100);
        dialog().findViewById(R.id.relative_share_wx).performClick();
        idle(100);
        assertEquals("分享成功\n获得5魔豆", toast());
    }
}
