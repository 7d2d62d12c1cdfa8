package com.norvavex.new_prophet.common.utils.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.norvavex.new_prophet.common.constants.AppConstants;
import com.norvavex.new_prophet.common.event.CommonEvent;
import com.norvavex.new_prophet.common.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Alipay payment of the order string that the server signed. PayTask blocks, so it runs on its own
 * thread; the result comes back on the main thread: 9000 posts event 100002, anything else is
 * told in a toast.
 */
public class AliPayRequest {

    public AliPayRequest build() {
        return this;
    }

    public void pay(final Activity activity, final String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            activity.runOnUiThread(() -> {
                if ("9000".equals(status)) {
                    EventBus.getDefault().post(new CommonEvent(AppConstants.CODE_100002));
                } else {
                    ToastUtils.showToast("6001".equals(status) ? "支付已取消" : "支付失败");
                }
            });
        }).start();
    }
}
