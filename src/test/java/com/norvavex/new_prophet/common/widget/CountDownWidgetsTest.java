/*
 * Runs the countdown widgets on Robolectric's main looper, advancing its clock with idle(millis)
 * and checking text, progress values and listener counts after each step. The listener from
 * counting() tallies countTime calls in ticks and countEnd calls in ends. setUp makes the io
 * scheduler run the tick sound in line and gives every media file a 500 ms length with no
 * preparation delay.
 */
package com.norvavex.new_prophet.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.widget.dialog.AnswerCountDownDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * The timers of the answer screens: the 3-2-1 before a run, the answer timer with its tick sound
 * once a second and its timeout, the PK timer's fixed scale, and the wait before the next stage.
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownWidgetsTest {

    private int ticks;
    private int ends;

    @Before
    public void setUp() {
        // The tick sound is started on the io scheduler; here it runs in line.
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    /**
     * Advances the main looper's clock by the given time and runs every message that has come due
     * by then.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private AnswerCountDown.FinishListener counting() {
        return new AnswerCountDown.FinishListener() {
            @Override
            public void countEnd() {
                ends++;
            }

            @Override
            public void countTime() {
                ticks++;
            }
        };
    }

    @Test
    public void startCountdownDialogCountsDownThenCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AnswerCountDownDialog dialog = new AnswerCountDownDialog(activity);
        dialog.show();
        TextView count = dialog.findViewById(R.id.tv_countdown);
        // idle() runs only what is due now, so the first number is shown before any time passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", count.getText().toString());
        idle(1000);
        assertEquals("2", count.getText().toString());
        // 1000 ms plus 2000 ms puts the clock at 3 s, by which point the count reads 0 and the
        // dialog has dismissed itself.
        idle(2000);
        assertEquals("0", count.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void answerTimerTicksOncePerSecondAndEndsOnceAtTimeout() {
        CountTimeView view = new CountTimeView(RuntimeEnvironment.getApplication());
        // 11000 ms in 100 ms steps, so the view's max and its starting progress are both the full
        // 11000.
        AnswerCountDown countDown = new AnswerCountDown(11000, 100);
        countDown.setTimeView(view);
        countDown.setFinishListener(counting());
        countDown.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ticks);
        assertEquals(11000, view.getMax());
        assertEquals(11000, view.getProgress());

        // Ten 100 ms ticks pass, but the tick sound comes once for the new second.
        idle(1000);
        assertEquals(2, ticks);
        assertEquals(10000, view.getProgress());
        // The clock now stands at 10999 of 11000 ms, one short of the end. The following idle(1)
        // reaches 11000 and brings the single countEnd.
        idle(9999);
        assertEquals(0, ends);
        idle(1);
        assertEquals(1, ends);
        assertEquals(0, view.getProgress());
        // Three more seconds pass to show that countEnd does not come a second time.
        idle(3000);
        assertEquals(1, ends);
    }

    @Test
    public void answeredInTimeTheTimerIsCancelledAndNeverTimesOut() {
        AnswerCountDown countDown = new AnswerCountDown(11000, 100);
        countDown.setFinishListener(counting());
        countDown.start();
        idle(4000);
        countDown.cancel();
        idle(20000);
        assertEquals(0, ends);
    }

    @Test
    public void pkTimerShorterThanItsScaleStartsWithThePartBarAndEnds() {
        CountTimeView view = new CountTimeView(RuntimeEnvironment.getApplication());
        PKAnswerCountDown countDown = new PKAnswerCountDown(6000, 100);
        // The scale is 11000 while only 6000 ms remain, so max is 11000, progress starts at 6000
        // and the end comes after 6000 ms.
        countDown.setDuration(11000);
        countDown.setTimeView(view);
        countDown.setFinishListener(counting());
        countDown.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11000, view.getMax());
        assertEquals(6000, view.getProgress());
        idle(6000);
        assertEquals(1, ends);
    }

    @Test
    public void stageWaitShowsTimeLeftAndReloadsWhenItEnds() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        boolean[] reloaded = new boolean[1];
        SaiShiCountDown countDown = new SaiShiCountDown(3723000, 1000);
        countDown.setTvCount(text);
        countDown.setFinishListener(() -> reloaded[0] = true);
        countDown.start();
        shadowOf(Looper.getMainLooper()).idle();
        // 3723000 ms is 1 h 2 min 3 s, shown as 01:02:03. After 62000 ms, 3661000 ms are left,
        // which is 1 h 1 min 1 s.
        assertEquals("01:02:03", text.getText().toString());
        idle(62000);
        assertEquals("01:01:01", text.getText().toString());
        // The remaining 3661000 ms run the timer out, and it calls the listener that marks the
        // reload.
        idle(3661000);
        assertTrue(reloaded[0]);
    }
}
