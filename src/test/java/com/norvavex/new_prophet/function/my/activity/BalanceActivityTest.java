/*
 * Tests the balance screen and withdrawing from it, each test starting logged in as 13800138000
 * with 12.50 in the account. approveIdentity marks that account as approved; without it the
 * withdraw button leads to the real-name form instead. openBalance or AppDriver.follow give the
 * screen, and shown waits for it to load. records and row reach the withdrawals list, and next
 * walks the backend's recorded requests in order.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.norvavex.new_prophet.AppDriver;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.widget.dialog.GetCashInfoDialog;
import com.norvavex.new_prophet.function.my.adapter.BalanceAdapter;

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

/** The balance, its two ledgers and withdrawing part of it to an Alipay account. */
@RunWith(RobolectricTestRunner.class)
public class BalanceActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * How many recorded requests next has already taken from the backend, so each call resumes
     * after the last one it consumed.
     */
    private int taken;

    @Before
    public void logIn() {
        // The stored token makes every screen load as the account 13800138000.
        PreferenceStore.putString2(BaseApplication.baseApplication, "token", "token-13800138000");
    }

    @Test
    public void fromTheLauncherWithdrawingPartOfTheBalanceShowsTheRecord() throws Exception {
        // Without an approved identity the withdraw button shows the real-name notice instead of
        // the form.
        approveIdentity();
        // the home screen as the launcher opens it (the guide seen before), then its balance
        PreferenceStore.putString2(BaseApplication.baseApplication, "lastVersion", "v1.3.1.2.2");
        Activity home = AppDriver.launch();
        home.findViewById(R.id.linear_balance).performClick();
        BalanceActivity balance = shown((BalanceActivity) AppDriver.follow(home));
        // The minimum is 10 and the cash shown is 12.50, so 10 can be withdrawn.
        assertEquals("(满10元即可提现)", text(balance, R.id.tv_min_money));
        assertEquals("12.50", text(balance, R.id.tv_earn_cash));

        ExtractCashActivity extract = openExtract(balance);
        assertEquals("账户金额：¥ 12.50", text(extract, R.id.tv_account_money));
        type(extract, R.id.edt_account, "13800138000");
        type(extract, R.id.tv_get_money, "10");
        extract.findViewById(R.id.btn_get).performClick();
        // The confirmation dialog repeats the account before anything is sent.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("13800138000", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.btn_sure).performClick();

        // Skips other requests until the withdrawal itself and checks its query parameters.
        RecordedRequest request = next("/user/cashExtract");
        assertEquals("13800138000", request.getRequestUrl().queryParameter("account"));
        assertEquals("10", request.getRequestUrl().queryParameter("cash"));
        waitUntil(extract::isFinishing);
        assertEquals("已提交提现申请\n请耐心等待", toast());

        // the balance reloads on the withdrawal's event; the record waits for review
        waitUntil(() -> "2.50".equals(text(balance, R.id.tv_balance)));
        RecyclerView records = records(balance);
        waitUntil(() -> ((BaseQuickAdapter) records.getAdapter()).getData().size() == 1);
        View row = row(records, 0);
        assertEquals("提现到支付宝 13800138000", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("审核中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // Tapping a pending record's status explains the wait instead of a reason.
        row.findViewById(R.id.tv_status).performClick();
        assertEquals("正在审核提现申请\n请耐心等待~", toast());
    }

    @Test
    public void aRefusedWithdrawalTellsWhy() {
        // A withdrawal the backend has refused, status "2" with a reason, added to this account's
        // cash ledger before the screen opens so the first load shows it.
        JsonObject refused = new JsonObject();
        refused.addProperty("action", "2");
        refused.addProperty("title", "提现到支付宝 13800138000");
        refused.addProperty("time", "1765300000");
        refused.addProperty("cash", "10.00");
        refused.addProperty("status", "2");
        refused.addProperty("reason", "支付宝账号与实名信息不符");
        server.backend.section("money").getAsJsonObject("cash").getAsJsonArray("13800138000").add(refused);

        BalanceActivity balance = openBalance();
        RecyclerView records = records(balance);
        waitUntil(() -> ((BaseQuickAdapter) records.getAdapter()).getData().size() == 1);
        TextView status = row(records, 0).findViewById(R.id.tv_status);
        assertEquals("提现失败", status.getText().toString());
        // For a refused record the tap shows the backend's reason as the toast.
        status.performClick();
        assertEquals("支付宝账号与实名信息不符", toast());
    }

    @Test
    public void anAmountOverTheBalanceIsRefused() throws Exception {
        approveIdentity();
        ExtractCashActivity extract = openExtract(openBalance());
        type(extract, R.id.edt_account, "player@example.com");
        // 20 is more than the 12.50 balance.
        type(extract, R.id.tv_get_money, "20");
        int requests = server.backend.requestCount();
        extract.findViewById(R.id.btn_get).performClick();

        assertEquals("账户余额不足", toast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof GetCashInfoDialog);
        assertFalse(extract.isFinishing());
        // Posted work is run before the request count is compared, so a request queued by the tap
        // would be counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, server.backend.requestCount());

        // "全部" fills in the whole balance
        extract.findViewById(R.id.tv_all).performClick();
        assertEquals("12.50", text(extract, R.id.tv_get_money));
    }

    @Test
    public void aRefusedPasteKeepsTheLastAmount() {
        approveIdentity();
        ExtractCashActivity extract = openExtract(openBalance());
        type(extract, R.id.tv_get_money, "10");
        // 10.555 has three decimals, so it is refused and the field keeps 10 with the cursor at
        // its end, position 2.
        type(extract, R.id.tv_get_money, "10.555");

        EditText amount = extract.findViewById(R.id.tv_get_money);
        assertEquals("10", amount.getText().toString());
        assertEquals(2, amount.getSelectionStart());
    }

    @Test
    public void anAccountThatIsNeitherAlipayNorPhoneKeepsWithdrawingOff() {
        approveIdentity();
        ExtractCashActivity extract = openExtract(openBalance());
        // The seven-digit 1380013 is neither a phone number nor an Alipay account; focus then
        // moves to the amount field before the amount is typed.
        extract.findViewById(R.id.edt_account).requestFocus();
        type(extract, R.id.edt_account, "1380013");
        extract.findViewById(R.id.tv_get_money).requestFocus();
        type(extract, R.id.tv_get_money, "10");

        assertEquals("请填写正确的支付宝账号\n或手机号", toast());
        assertFalse(extract.findViewById(R.id.btn_get).isEnabled());
    }

    @Test
    public void withdrawingWithoutRealNameLeadsToTheRealNameForm() {
        // No approveIdentity here, so withdrawing stops at the notice dialog.
        BalanceActivity balance = openBalance();
        balance.findViewById(R.id.iv_get_cash).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.findViewById(R.id.btn_sure).performClick();

        assertEquals(RealNameAuthActivity.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
    }

    /** The identity sent before was approved by the backend's review. */
    private void approveIdentity() {
        // auth_status "1" is set on the backend's record of the account.
        server.backend.section("accounts").getAsJsonObject("13800138000").addProperty("auth_status", "1");
    }

    /** BalanceActivity as the personal centre's balance row starts it, once it shows the balance. */
    private BalanceActivity openBalance() {
        return shown(Robolectric.buildActivity(BalanceActivity.class, new Intent(BaseApplication.baseApplication, BalanceActivity.class)).setup().get());
    }

    private BalanceActivity shown(BalanceActivity balance) {
        // Both the balance request and the session's user info must have arrived before a test
        // taps anything.
        waitUntil(() -> "12.50".equals(text(balance, R.id.tv_balance)) && UserSession.getInstance().getUserInfo() != null);
        return balance;
    }

    private ExtractCashActivity openExtract(BalanceActivity balance) {
        balance.findViewById(R.id.iv_get_cash).performClick();
        // follow gives the activity the tap started.
        return (ExtractCashActivity) AppDriver.follow(balance);
    }

    /** The withdrawals' page (the second tab). */
    private static RecyclerView records(BalanceActivity balance) {
        ViewPager pager = balance.findViewById(R.id.view_pager);
        // Switching without animation makes the second page current at once.
        pager.setCurrentItem(1, false);
        // The page is found by its adapter type rather than by its position among the pager's
        // children.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.order_rv);
            if (list.getAdapter() instanceof BalanceAdapter) {
                return list;
            }
        }
        throw new AssertionError("no withdrawals page");
    }

    private static View row(RecyclerView list, int position) {
        // Row views exist only after a layout pass, so one is forced at a 1080x1920 size before a
        // row is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private RecordedRequest next(String path) throws InterruptedException {
        while (true) {
            // Blocks until the backend has recorded a request beyond those already taken.
            waitUntil(() -> server.backend.requestCount() > taken);
            taken++;
            RecordedRequest request = server.backend.takeRequest();
            // Requests whose path does not start with the prefix are dropped; taken still counts
            // them.
            if (request.getPath().startsWith(path)) {
                return request;
            }
        }
    }
}
