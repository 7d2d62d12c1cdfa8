/*
 * Keeps at most one shared loading dialog in a static field. Showing a new one cancels and drops
 * any previous dialog first, and cancelling releases the reference so a later show starts fresh.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class LoadingDialog {
    private static WaitingDialog waitingDialog;

    public static Dialog showDialogForLoading(Context context, String msg, boolean cancelable) {
        // Cancel any earlier dialog so repeated show calls never stack several loading dialogs.
        if (waitingDialog != null) {
            waitingDialog.cancel();
            waitingDialog = null;
        }
        waitingDialog = new WaitingDialog(context);
        waitingDialog.setCancelable(cancelable);
        waitingDialog.setData(msg);
        if (waitingDialog != null && !waitingDialog.isShowing()) {
            waitingDialog.show();
        }

        return waitingDialog;
    }


    /**
     * The reference is released after cancelling.
     */
    public static void cancelDialogForLoading() {
        // The reference is cleared even when the dialog is not showing, such as after the user has
        // already cancelled it.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.cancel();
        }
        waitingDialog = null;
    }
}
