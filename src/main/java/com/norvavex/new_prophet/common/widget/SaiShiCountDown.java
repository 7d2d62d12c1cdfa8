package com.norvavex.new_prophet.common.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Counts down to the next contest or stage, for example new SaiShiCountDown(90000, 1000): each
 * tick writes the time left as HH:mm:ss on the given TextView, if any, and countEnd() comes when
 * the time is up.
 */
public class SaiShiCountDown extends CountDownTimer {

    private TextView tvCount;
    private FinishListener finishListener;

    public SaiShiCountDown(long millisInFuture, int countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setTvCount(TextView tvCount) {
        this.tvCount = tvCount;
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (tvCount != null) {
            long seconds = millisUntilFinished / 1000;
            tvCount.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        }
    }

    @Override
    public void onFinish() {
        if (tvCount != null) {
            tvCount.setText("00:00:00");
        }
        if (finishListener != null) {
            finishListener.countEnd();
        }
    }

    public interface FinishListener {
        void countEnd();
    }
}
