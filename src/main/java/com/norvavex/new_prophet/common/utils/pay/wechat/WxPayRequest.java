package com.norvavex.new_prophet.common.utils.pay.wechat;

import android.app.Activity;

/**
 * A WeChat payment of an order that the server prepared. The hand-off to the payment service comes
 * with the payment issue (BuyMdActivity's jobs); until then pay() starts nothing.
 */
public class WxPayRequest {
    private String appId;
    private String nonceStr;
    private String packageValue;
    private String partnerId;
    private String prepayId;
    private String sign;
    private String timeStamp;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public WxPayRequest build() {
        return this;
    }

    public void pay(Activity activity) {
    }
}
