/*
 * Click listener that forwards a cancel tap to the CaptchaDialog it was built for, which dismisses
 * the dialog; instances come only from create.
 */
package com.norvavex.new_prophet.function.other.login.widget;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private final CaptchaDialog dialog;

    private CancelClickListener(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CaptchaDialog dialog) {
        return new CancelClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        this.dialog.onCancelClick(view);
    }
}
