/*
 * Read-only holder with getters only; a field the response leaves out stays null, so a caller
 * using one payment route reads only that route's group. timestamp is a string like every other
 * field here.
 */
package com.norvavex.new_prophet.function.order.bean;

/**
 * Payload of pay/buyMbean: the WeChat pay fields, or order_info for Alipay.
 */
public class PayOrder {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packageInfo;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String order_info;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageInfo() {
        return packageInfo;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOrder_info() {
        return order_info;
    }
}
