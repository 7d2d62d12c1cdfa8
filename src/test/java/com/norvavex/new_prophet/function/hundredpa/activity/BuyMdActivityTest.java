package com.norvavex.new_prophet.function.hundredpa.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.norvavex.new_prophet.AppDriver;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.function.my.activity.MyMdDetailActivity;
import com.norvavex.new_prophet.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.RecordedRequest;

import static com.norvavex.new_prophet.Ui.toast;
import static com.norvavex.new_prophet.UserScreens.text;
import static com.norvavex.new_prophet.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying MD: the package, the pay way, the order, the payment and, only for a paid payment that
 * the server was told of, the MD.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyMdActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private int taken;

    @Before
    public void logIn() {
        PreferenceStore.putString2(BaseApplication.baseApplication, "token", "token-13800138000");
    }

    @After
    public void unpaid() {
        PayTask.setPaid(false);
        WXAPIFactory.setPaid(null);
    }

    @Test
    public void paidAlipayPaymentBringsTheMd() throws Exception {
        PayTask.setPaid(true);
        // from the MD ledger, as the personal centre's MD row opens it
        MyMdDetailActivity ledger = Robolectric.buildActivity(MyMdDetailActivity.class, new Intent(BaseApplication.baseApplication, MyMdDetailActivity.class)).setup().get();
        waitUntil(() -> "500".equals(text(ledger, R.id.tv_md)));
        ledger.findViewById(R.id.btn_buy_md).performClick();
        BuyMdActivity buy = follow(ledger);
        Dialog payWay = pick(buy, 1);
        assertEquals("确认支付 ¥30", ((TextView) payWay.findViewById(R.id.btn_pay)).getText().toString());
        payWay.findViewById(R.id.relative_alipay).performClick();
        // a tap per frame: the dialog's clicks are debounced until the next one
        shadowOf(Looper.getMainLooper()).idle();
        payWay.findViewById(R.id.btn_pay).performClick();

        RecordedRequest order = next("/pay/buyMbean");
        assertEquals("2", order.getRequestUrl().queryParameter("goods_id"));
        assertEquals("alipay", order.getRequestUrl().queryParameter("pay_way"));
        assertEquals("/pay/notify", next("/pay/notify").getPath());
        waitUntil(() -> "购买成功！".equals(((TextView) payWay.findViewById(R.id.tv_title)).getText().toString()));
        assertTrue(payWay.isShowing());
        assertEquals("魔豆 + 330", ((TextView) payWay.findViewById(R.id.tv_md)).getText().toString());

        // the ledger behind it reloads on the success event: 300 bought and 30 given
        waitUntil(() -> "830".equals(text(ledger, R.id.tv_md)));
        assertEquals("830", account().get("mbean").getAsString());
    }

    @Test
    public void fromTheLauncherACancelledWechatPaymentAddsNoMd() throws Exception {
        // the home screen as the launcher opens it (the guide seen before), then its MD price
        PreferenceStore.putString2(BaseApplication.baseApplication, "lastVersion", "v1.3.1.2.2");
        Activity home = AppDriver.launch();
        home.findViewById(R.id.tv_md_num).performClick();
        BuyMdActivity buy = follow(home);
        Dialog payWay = pick(buy, 0);
        payWay.findViewById(R.id.btn_pay).performClick();

        assertEquals("wxpay", next("/pay/buyMbean").getRequestUrl().queryParameter("pay_way"));
        // WeChat answers at the app's entry activity
        Activity entry = AppDriver.follow(buy);
        assertEquals(WXPayEntryActivity.class, entry.getClass());

        assertTrue(entry.isFinishing());
        assertEquals("支付已取消", toast());
        assertFalse(payWay.isShowing());
        assertEquals("500", account().get("mbean").getAsString());
        assertFalse(server.backend.section("money").getAsJsonObject("orders").getAsJsonObject("MD10001").get("paid").getAsBoolean());
    }

    /** The buying screen that the screen opened, once its packages are shown. */
    private static BuyMdActivity follow(Activity from) {
        BuyMdActivity buy = (BuyMdActivity) AppDriver.follow(from);
        RecyclerView grid = buy.findViewById(R.id.recycler_item);
        waitUntil(() -> grid.getAdapter().getItemCount() == 6);
        return buy;
    }

    /** Taps the package at the position, and answers the pay-way dialog it opens. */
    private Dialog pick(BuyMdActivity buy, int position) {
        RecyclerView grid = buy.findViewById(R.id.recycler_item);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        grid.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The next request to the path that reached the server, waiting for it a while. */
    private RecordedRequest next(String path) throws InterruptedException {
        while (true) {
            waitUntil(() -> server.backend.requestCount() > taken);
            taken++;
            RecordedRequest request = server.backend.takeRequest();
            if (request.getPath().startsWith(path)) {
                return request;
            }
        }
    }

    private JsonObject account() {
        return server.backend.section("accounts").getAsJsonObject("13800138000");
    }
}
