/*
 * Receives the pay result that WeChat sends back in an Intent: the SDK object reads each arriving
 * Intent and calls onResp, which either posts an event for success or shows a toast, then closes
 * the screen.
 */
package com.norvavex.new_prophet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvavex.new_prophet.common.constants.AppConstants;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.utils.ToastUtils;
import com.norvavex.new_prophet.common.utils.pay.wechat.WxPayRequest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * Where WeChat returns after a payment: errCode 0 posts event 100001, anything else is told in a
 * toast.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the first handleIntent; onNewIntent reuses it, so it must exist before
        // any new Intent arrives.
        api = WXAPIFactory.createWXAPI(this, WxPayRequest.appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest Intent when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == 0) {
            EventBus.getDefault().post(new CommonEvent(AppConstants.CODE_100001));
        } else {
            // -2 is the SDK's user-cancel code and gets its own text; every other non-zero code
            // gets the failure text.
            ToastUtils.showToast(resp.errCode == -2 ? "支付已取消" : "支付失败");
        }
        finish();
    }
}
