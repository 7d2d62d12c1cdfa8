/*
 * Connects the go-answer dialog to the PK room. When the dialog's go action fires, the wrapped
 * activity's startGame runs.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import com.norvavex.new_prophet.common.widget.dialog.GoAnswerDialog;

final class PKRoomGoAnswerListener implements GoAnswerDialog.AnswerListener {
    private final PKRoomActivity activity;

    private PKRoomGoAnswerListener(PKRoomActivity pKRoomActivity) {
        this.activity = pKRoomActivity;
    }

    public static GoAnswerDialog.AnswerListener create(PKRoomActivity pKRoomActivity) {
        return new PKRoomGoAnswerListener(pKRoomActivity);
    }

    @Override
    public void go() {
        this.activity.startGame();
    }
}
