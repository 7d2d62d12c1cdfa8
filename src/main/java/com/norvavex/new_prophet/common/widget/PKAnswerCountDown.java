package com.norvavex.new_prophet.common.widget;

/**
 * The answer timer of a PK battle: an AnswerCountDown whose time view keeps a fixed full scale
 * (setDuration), so a turn shorter than the scale starts with a bar that is not full.
 */
public class PKAnswerCountDown extends AnswerCountDown {

    public PKAnswerCountDown(int millisInFuture, int countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
