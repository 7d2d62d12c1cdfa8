/*
 * Bridges DoubleCashDialog to a SaiShiDetailActivity$5 callback: when the dialog reports
 * doubleKill, that callback's onDoubleKill runs. Instances come only from create, since the
 * constructor is private.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.widget.dialog.DoubleCashDialog;

final class DoubleCashListener implements DoubleCashDialog.DialogListener {
    private final SaiShiDetailActivity$5 callback;

    private DoubleCashListener(SaiShiDetailActivity$5 callback) {
        this.callback = callback;
    }

    public static DoubleCashDialog.DialogListener create(SaiShiDetailActivity$5 callback) {
        return new DoubleCashListener(callback);
    }

    @Override
    public void doubleKill() {
        callback.onDoubleKill();
    }
}
