/*
 * Connects the payment-way dialog to the buy activity for one list entry. create fixes the index,
 * and pay then passes both that index and the chosen pay way to onPayWaySelected.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import com.norvavex.new_prophet.common.widget.dialog.PayWayDialog;

final class BuyMdIndexedPayListener implements PayWayDialog.PayListener {
    private final BuyMdActivity activity;
    /**
     * Set once at creation and never changed, so a listener must be made for each entry it serves.
     */
    private final int index;

    private BuyMdIndexedPayListener(BuyMdActivity buyMdActivity, int i) {
        this.activity = buyMdActivity;
        this.index = i;
    }

    public static PayWayDialog.PayListener create(BuyMdActivity buyMdActivity, int i) {
        return new BuyMdIndexedPayListener(buyMdActivity, i);
    }

    @Override
    public void pay(int i) {
        this.activity.onPayWaySelected(this.index, i);
    }
}
