/*
 * Click listener that forwards a confirm tap to its CaptchaDialog's onConfirmClick, which checks
 * the captcha and input before reporting; instances come only from create.
 */
package com.norvavex.new_prophet.function.other.login.widget;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    private final CaptchaDialog dialog;

    private ConfirmClickListener(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CaptchaDialog dialog) {
        return new ConfirmClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        this.dialog.onConfirmClick(view);
    }
}
