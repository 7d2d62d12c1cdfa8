/*
 * Runs a short countdown on a TextView. Each tick disables the view, shows the remaining whole
 * seconds minus one and plays a fade-in with a scale-up, and an optional FinishListener hears each
 * tick. onFinish shows the end text and re-enables the view.
 */
package com.norvavex.new_prophet.common.widget;

import android.os.CountDownTimer;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

public class StartAnswerCountDown extends CountDownTimer {

    private TextView btn;
    /**
     * 3100 ms with 1000 ms ticks gives ticks near 3100, 2100 and 1100 ms left, shown as 2, 1 and 0
     * after the minus one; the extra 100 ms keeps each tick just above a whole second.
     */
    public static final int TIME_COUNT = 3100;
    private String endStrRid;
    private FinishListener finishListener;

    /**
     * @param millisInFuture    总时长,计时的时间
     * @param countDownInterval 间隔时间 第一个参数的时间间隔
     * @param btn               显示的按钮
     * @param endStrRid         结束时显示的文字
     */
    public StartAnswerCountDown(long millisInFuture, long countDownInterval, TextView btn, String endStrRid) {
        super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        this.btn = btn;
        this.endStrRid = endStrRid;
    }

    public StartAnswerCountDown(TextView btn, String endStrRid) {
        super(TIME_COUNT, 1000);// 参数依次为总时长,和计时的时间间隔
        this.btn = btn;
        this.endStrRid = endStrRid;
    }

    @Override
    public void onFinish() {// 计时完毕时触发
        btn.setText(endStrRid);
        btn.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {// 计时过程显示
        btn.setEnabled(false);
        btn.setText(String.valueOf((millisUntilFinished / 1000) - 1));

        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);

        ScaleAnimation s = new ScaleAnimation(0.5f, 1.5f, 0.5f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        s.setDuration(500);
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(animation);
        set.addAnimation(s);
        btn.startAnimation(set);

        // countEnd fires on a tick with under 2000 ms left (the one showing 0 with the default
        // timing); countTime fires on every earlier tick.
        if ((millisUntilFinished / 1000) <= 1) {
            if (finishListener != null) {
                finishListener.countEnd();
            }
        } else {
            if (finishListener != null) {
                finishListener.countTime();
            }
        }
    }


    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }


    public interface FinishListener {
        void countEnd();

        void countTime();
    }


}
