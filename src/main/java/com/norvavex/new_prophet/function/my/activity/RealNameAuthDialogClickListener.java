/*
 * Dialog button handler that forwards the click, with the dialog and the button id, to
 * RealNameAuthActivity.onLeaveConfirmed. The activity decides what the confirmation does.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.content.DialogInterface;

final class RealNameAuthDialogClickListener implements DialogInterface.OnClickListener {

    private final RealNameAuthActivity activity;

    private RealNameAuthDialogClickListener(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(RealNameAuthActivity activity) {
        return new RealNameAuthDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onLeaveConfirmed(dialog, which);
    }
}
