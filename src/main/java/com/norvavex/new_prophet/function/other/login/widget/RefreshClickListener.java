/*
 * Click listener that forwards a refresh tap to its CaptchaDialog, which calls onRefresh on its
 * listener if one is set; instances come only from create.
 */
package com.norvavex.new_prophet.function.other.login.widget;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    private final CaptchaDialog dialog;

    private RefreshClickListener(CaptchaDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(CaptchaDialog dialog) {
        return new RefreshClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        this.dialog.onRefreshClick(view);
    }
}
