package com.norvavex.new_prophet.common.widget;

import android.os.CountDownTimer;

/**
 * The answer timer of a stage question, for example new AnswerCountDown(11000, 100): every tick
 * shows the time left on the CountTimeView, countTime() comes once for each whole second shown
 * (10, 9, ... 0, the tick sound) and countEnd() when the time is up.
 */
public class AnswerCountDown extends CountDownTimer {

    /** The full scale of the time view in ms; the timer's own length unless setDuration changes it. */
    protected long duration;
    private CountTimeView timeView;
    private FinishListener finishListener;
    private long shownSecond = -1;

    public AnswerCountDown(int millisInFuture, int countDownInterval) {
        super(millisInFuture, countDownInterval);
        duration = millisInFuture;
    }

    public void setTimeView(CountTimeView timeView) {
        this.timeView = timeView;
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (timeView != null) {
            timeView.setProgress(duration, (int) millisUntilFinished);
        }
        // A restarted timer shows a higher second again, so it ticks again from there.
        long second = millisUntilFinished / 1000;
        if (second != shownSecond) {
            shownSecond = second;
            if (finishListener != null) {
                finishListener.countTime();
            }
        }
    }

    @Override
    public void onFinish() {
        shownSecond = -1;
        if (timeView != null) {
            timeView.setProgress(duration, 0);
        }
        if (finishListener != null) {
            finishListener.countEnd();
        }
    }

    /** The same two callbacks as the start countdown's. */
    public interface FinishListener extends StartAnswerCountDown.FinishListener {
    }
}
