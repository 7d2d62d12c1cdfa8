package com.norvavex.new_prophet.common.utils.pay.wechat;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay of an order that the server placed: the fields of its answer go into a PayReq for
 * WeChat. WeChat's answer comes to wxapi.WXPayEntryActivity, which posts event 100001 on success.
 */
public class WxPayRequest {
    /** The app id of the last payment, which WXPayEntryActivity registers with too. */
    public static String appId;

    private final PayReq req = new PayReq();

    public void setAppId(String appId) {
        req.appId = appId;
    }

    public void setPartnerId(String partnerId) {
        req.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        req.prepayId = prepayId;
    }

    public void setPackageValue(String packageValue) {
        req.packageValue = packageValue;
    }

    public void setNonceStr(String nonceStr) {
        req.nonceStr = nonceStr;
    }

    public void setTimeStamp(String timeStamp) {
        req.timeStamp = timeStamp;
    }

    public void setSign(String sign) {
        req.sign = sign;
    }

    public WxPayRequest build() {
        return this;
    }

    public void pay(Activity activity) {
        appId = req.appId;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, req.appId);
        api.registerApp(req.appId);
        api.sendReq(req);
    }
}
