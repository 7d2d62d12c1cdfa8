package com.norvavex.new_prophet.common.widget.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * The system-style alerts: a confirm dialog with a message and two buttons, and a wait dialog
 * with a spinner. A button without a listener just closes the dialog.
 */
public class SystemDialog extends AlertDialog {

    protected SystemDialog(Context context) {
        super(context);
    }

    public static SystemDialog getConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOk) {
        return getConfirmDialog(context, null, message, onOk);
    }

    public static SystemDialog getConfirmDialog(Context context, String title, String message,
                                                DialogInterface.OnClickListener onOk) {
        return getConfirmDialog(context, title, message, "确定", "取消", onOk, null);
    }

    /** An empty title leaves the dialog without one. */
    public static SystemDialog getConfirmDialog(Context context, String title, String message, String okText,
                                                String cancelText, DialogInterface.OnClickListener onOk,
                                                DialogInterface.OnClickListener onCancel) {
        SystemDialog dialog = new SystemDialog(context);
        if (!TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setButton(BUTTON_POSITIVE, okText, onOk);
        dialog.setButton(BUTTON_NEGATIVE, cancelText, onCancel);
        return dialog;
    }

    /** Not cancelable: the caller dismisses it when the work is done. */
    public static ProgressDialog getWaitDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
