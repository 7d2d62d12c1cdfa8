/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a payment and sign-in service that no
 * registry here serves. Written from the app's calls, not from the SDK's source: WeChat's answer to
 * a request; errCode 0 is success, -2 a cancel by the user.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
