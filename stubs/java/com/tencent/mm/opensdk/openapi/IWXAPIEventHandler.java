/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a payment and sign-in service that no
 * registry here serves. Written from the app's calls, not from the SDK's source: what the app's
 * wxapi entry activities implement to receive WeChat's answers.
 */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
