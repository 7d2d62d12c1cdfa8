/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a payment and sign-in service that no
 * registry here serves. Written from the app's calls, not from the SDK's source: a request that the
 * app hands to WeChat.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
