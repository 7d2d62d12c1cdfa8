/*
 * Shows a centered custom toast whose text counts down in seconds, driven by a
 * CountDownTimerHelper with a 1000 ms interval that calls back into this object. While a countdown
 * runs, the toast is shown again through a chain of zero-delay posts on its message view. onFinish
 * calls the dismiss listener, and then reset cancels the toast and marks the instance idle.
 */
package com.norvavex.new_prophet.common.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavex.new_prophet.R;

public class CountDownToast implements CountDownTimerHelper.CountDownListener {

    /**
     * 当前信息模式：true->空闲，false->倒计时中
     */
    private boolean isIdle = true;

    /**
     * 当前指定的信息，例如"请等待%d秒"
     */
    private String messageFormat;

    /**
     * 倒计时回调
     */
    private DismissListener callback;

    private TextView messageView;

    private Toast toast;

    private CountDownTimerHelper timer;

    public CountDownToast(Context context, int rid, String message) {
        messageFormat = message;
        final View v = LayoutInflater.from(context).inflate(rid, null);
        messageView = (TextView) v.findViewById(R.id.message);
        messageView.setText(message);

        if (toast == null) {
            toast = new Toast(context);
        }

        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(v);
    }

    public void show() {
        toast.show();
    }

    /**
     * Only an idle instance starts counting. A call made during a countdown builds a new timer
     * without starting it.
     */
    public void start(int duration) {
        timer = new CountDownTimerHelper(duration, 1000, this);
        if (isIdle) {
            timer.start();
            isIdle = false;
            showAndSchedule();
        }
    }

    private void reset() {
        if (toast != null) {
            toast.cancel();
        }

        isIdle = true;
    }

    private void showAndSchedule() {
        if (!isIdle) {
            toast.show();
            // Each posted refresh shows the toast again and posts again, so the loop lasts until
            // reset sets isIdle.
            messageView.postDelayed(this::refresh, 0);
        }
    }

    void refresh() {
        showAndSchedule();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // messageFormat needs one specifier that takes a long, such as %d. For example, 4500 ms
        // left shows 4.
        messageView.setText(String.format(messageFormat, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onDismiss();
        }

        reset();
    }

    public void setOnDismissListener(DismissListener callback) {
        this.callback = callback;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
