/*
 * Shows a small, centred countdown dialog that the user cannot dismiss. The constructor binds
 * tvCountdown and starts a StartAnswerCountDown that writes into it. Each countTime callback plays
 * audio1 on an IO thread, and countEnd dismisses the dialog. onDetachedFromWindow cancels the
 * countdown and frees the player. It takes the same lock on the dialog as the sound code, so a
 * tick that runs after detach finds answerCountDown null and plays nothing.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.widget.StartAnswerCountDown;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 答题倒计时
 */

public class AnswerCountDownDialog extends Dialog implements StartAnswerCountDown.FinishListener {
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    private StartAnswerCountDown answerCountDown;
    private MediaPlayer mediaPlayer;

    public AnswerCountDownDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public AnswerCountDownDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_answer_countdown, null));
        ButterKnife.bind(this);
        // Back presses and outside touches are both ignored, so countEnd's dismiss is the only way
        // this class closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The countdown starts as soon as the dialog is constructed, not when it is shown.
        answerCountDown = new StartAnswerCountDown(4500, 1000, tvCountdown, "0");
        answerCountDown.setFinishListener(this);
        answerCountDown.start();
    }


    @Override
    public void countEnd() {
        dismiss();
    }

    @Override
    public void countTime() {
        // The empty string is only a trigger that moves the sound work onto an IO thread; its
        // value is ignored.
        Observable.just("").subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(s -> {
                    // Inside the lambda, this is the dialog, so this block and
                    // onDetachedFromWindow share one lock.
                    synchronized (this) {
                        if (answerCountDown == null) {
                            return;
                        }
                        // The previous tick's player is released before being replaced, so at most
                        // one player is held at a time.
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = MediaPlayer.create(getContext(), R.raw.audio1);
                        mediaPlayer.start();
                        mediaPlayer.setVolume(1f, 1f);
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        synchronized (this) {
            if (answerCountDown != null) {
                answerCountDown.cancel();
                answerCountDown = null;
            }
            // The player is stopped, released and nulled under the lock, so a later tick never
            // reuses a released player.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

    }
}
