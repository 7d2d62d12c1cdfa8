/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a payment service that no registry here
 * serves. Written from the app's calls, not from the SDK's source: the fields of a payment of an order
 * that the merchant's server placed (its prepay id).
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
