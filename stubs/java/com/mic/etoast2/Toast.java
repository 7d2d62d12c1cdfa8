/*
 * Stand-in for EToast2 (com.mic.etoast2, served by no registry here): a toast shown through the
 * given context. Only what ToastUtils calls; it shows a plain android.widget.Toast.
 */
package com.mic.etoast2;

import android.content.Context;

public class Toast {
    private final android.widget.Toast toast;

    private Toast(android.widget.Toast toast) {
        this.toast = toast;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new Toast(android.widget.Toast.makeText(context, text, duration));
    }

    public void show() {
        toast.show();
    }
}
