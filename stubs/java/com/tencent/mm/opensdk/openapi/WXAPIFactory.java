/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.opensdk), a payment and sign-in service that no
 * registry here serves. Written from the app's calls, not from the SDK's source. A plain stand-in
 * for a billing service: no WeChat app is opened and nothing is charged.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * A payment is cancelled by the user (errCode -2) unless a test's own call to {@link #setPaid} made
 * payments succeed. A paid payment first sends WeChat's payment notice for the prepay id to the
 * merchant's notify address, as WeChat's servers do; then, as on return from WeChat, the answer
 * starts the app's wxapi.WXPayEntryActivity, from the main thread's queue.
 */
public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static String notifyUrl;

    /**
     * Stand-in only, for tests: from now on payments succeed and their notices go to the given
     * notify address (WeChat knows it from the merchant's order); null: payments are cancelled.
     */
    public static void setPaid(String merchantNotifyUrl) {
        notifyUrl = merchantNotifyUrl;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                final PayReq pay = (PayReq) req;
                final String target = notifyUrl;
                final Handler main = new Handler(Looper.getMainLooper());
                new Thread(() -> {
                    int errCode = target == null ? -2 : notice(target, pay.prepayId);
                    Intent answer = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity")
                            .putExtra(EXTRA_ERR_CODE, errCode)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    main.post(() -> context.startActivity(answer));
                }).start();
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
                handler.onResp(resp);
                return true;
            }
        };
    }

    /** Posts the notice of a paid prepay id; answers 0, or -1 when the notice could not be sent. */
    private static int notice(String target, String prepayId) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("prepay_id=" + URLEncoder.encode(prepayId, "UTF-8") + "&result_code=SUCCESS").getBytes("UTF-8"));
            }
            int status = connection.getResponseCode();
            connection.disconnect();
            return status == 200 ? 0 : -1;
        } catch (IOException e) {
            return -1;
        }
    }
}
