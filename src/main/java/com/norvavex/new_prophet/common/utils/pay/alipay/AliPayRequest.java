package com.norvavex.new_prophet.common.utils.pay.alipay;

import android.app.Activity;

/**
 * An Alipay payment of an order string that the server signed. The hand-off to the payment
 * service comes with the payment issue (BuyMdActivity's jobs); until then pay() starts nothing.
 */
public class AliPayRequest {

    public AliPayRequest build() {
        return this;
    }

    public void pay(Activity activity, String orderInfo) {
    }
}
