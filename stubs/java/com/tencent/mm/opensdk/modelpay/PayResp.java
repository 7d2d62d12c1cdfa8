/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a payment service that no registry here
 * serves. Written from the app's calls, not from the SDK's source: the answer to a PayReq.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
