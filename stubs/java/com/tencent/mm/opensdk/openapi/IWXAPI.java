/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a payment and sign-in service that no
 * registry here serves. Written from the app's calls, not from the SDK's source.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** Hands the request to WeChat; its answer comes to the app's wxapi entry activity. */
    boolean sendReq(BaseReq req);

    /** Reads WeChat's answer from the intent that started an entry activity. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
