/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a payment service that no registry
 * here serves. Written from the app's calls, not from the SDK's source. A plain stand-in for a
 * billing service: no Alipay app or page is opened and nothing is charged.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * payV2 answers resultStatus 6001 (cancelled by the user) unless a test's own call to
 * {@link #setPaid} made payments succeed. A paid payment first sends Alipay's payment notice
 * (out_trade_no, trade_status TRADE_SUCCESS) to the notify_url that the order string names, as
 * Alipay's servers do, then answers 9000; 4000 (failed) when the notice could not be sent.
 */
public class PayTask {
    private static boolean paid;

    /** Stand-in only, for tests: whether payments succeed from now on. */
    public static void setPaid(boolean succeed) {
        paid = succeed;
    }

    public PayTask(Activity activity) {
    }

    /** Pays the order string (URL-encoded key=value pairs); blocks, so call it off the main thread. */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (!paid) {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
            return result;
        }
        Map<String, String> order = new HashMap<>();
        try {
            for (String pair : orderInfo.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    order.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(order.get("notify_url")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("out_trade_no=" + URLEncoder.encode(order.get("out_trade_no"), "UTF-8") + "&trade_status=TRADE_SUCCESS").getBytes("UTF-8"));
            }
            boolean noticed = connection.getResponseCode() == 200;
            connection.disconnect();
            result.put("resultStatus", noticed ? "9000" : "4000");
        } catch (IOException | RuntimeException e) {
            result.put("resultStatus", "4000");
        }
        return result;
    }
}
