/*
 * Adapts the buy-card dialog's callback to the gift detail screen: each buy call hands the balance
 * string straight to the activity's confirmExchange, which does the exchange work.
 */
package com.norvavex.new_prophet.function.welfare.activity;

import com.norvavex.new_prophet.common.widget.dialog.BuyCardDialog;

final class GiftBuyCardListener implements BuyCardDialog.BuyCardListener {
  private final GiftDetailActivity activity;

  private GiftBuyCardListener(GiftDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void buy(String balance) {
      activity.confirmExchange(balance);
  }

  public static BuyCardDialog.BuyCardListener create(GiftDetailActivity activity) {
    return new GiftBuyCardListener(activity);
  }
}
