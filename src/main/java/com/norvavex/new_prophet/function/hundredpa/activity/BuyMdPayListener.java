/*
 * Hands the pay way chosen in the payment dialog to the buy activity's dismissPayWay. Unlike
 * BuyMdIndexedPayListener, it carries no list position, only the pay way value.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import com.norvavex.new_prophet.common.widget.dialog.PayWayDialog;

final class BuyMdPayListener implements PayWayDialog.PayListener {
    private final BuyMdActivity activity;

    private BuyMdPayListener(BuyMdActivity buyMdActivity) {
        this.activity = buyMdActivity;
    }

    public static PayWayDialog.PayListener create(BuyMdActivity buyMdActivity) {
        return new BuyMdPayListener(buyMdActivity);
    }

    @Override
    public void pay(int i) {
        this.activity.dismissPayWay(i);
    }
}
