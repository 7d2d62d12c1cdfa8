/*
 * Tests the account screen reached from the home screen's personal tab, which MyTab opens as a
 * returning seeded user. The tests first edit the fake server's account data, then click through
 * the screens and wait on MyTab.request for the matching call. After that they check the toasts,
 * the screen texts and the server's stored state. WeChat sign-in and the share service read static
 * test answers from UMShareAPI, so the @After method clears them between tests.
 */
package com.norvavex.new_prophet.function.my.activity;

import static com.norvavex.new_prophet.AppDriver.waitUntil;
import static com.norvavex.new_prophet.Ui.toast;
import static com.norvavex.new_prophet.UserScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.function.other.login.activity.LoginActivity;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Account management: binding a phone with the SMS code the server sent, binding WeChat through
 * the sign-in service, the real-name state, and logging out to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAccountActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Returns the seeded account's live JSON, keyed by mobile number. Changes made here before
     * MyTab is built are what the app loads.
     */
    private JsonObject account() {
        return server.backend.section("accounts").getAsJsonObject("13800138000");
    }

    /**
     * Clears the sign-in profile that the WeChat test sets, so the static answer does not leak
     * into later tests.
     */
    @After
    public void signInAnswersCancelAgain() {
        UMShareAPI.setPlatformInfo(null);
    }

    /**
     * Kept in a field so a test can read the account screen after BindPhoneNumActivity finishes.
     * The WeChat and real-name tests use their own local variable instead.
     */
    private UserAccountActivity accountScreen;

    private BindPhoneNumActivity openPhoneBinding(MyTab tab) {
        accountScreen = tab.open(R.id.rl_account, UserAccountActivity.class);
        // The binding row is only reachable when the account has no phone, which is why the
        // callers empty mobile first.
        assertEquals("未绑定", text(accountScreen, R.id.tv_phone_number));
        MyTab.click(accountScreen, R.id.tv_phone_number);
        return Ui.next(accountScreen, BindPhoneNumActivity.class);
    }

    /**
     * Sends the code request and returns the code the fake server recorded under profile.bindSms
     * for that number. The test can type it without reading an SMS.
     */
    private String sendCode(MyTab tab, BindPhoneNumActivity binding, String mobile) throws InterruptedException {
        ((EditText) binding.findViewById(R.id.et_phone_number)).setText(mobile);
        MyTab.click(binding, R.id.btn_send_code);
        // Waits for the bind-sms request itself before waiting for the toast, so the toast belongs
        // to this send.
        tab.request("user/bind-sms");
        waitUntil(() -> "验证码发送成功".equals(toast()));
        // The send button is disabled right after a successful send.
        assertFalse(binding.findViewById(R.id.btn_send_code).isEnabled());
        return server.backend.section("profile").getAsJsonObject("bindSms").get(mobile).getAsString();
    }

    @Test
    public void aPhoneIsBoundWithTheCodeTheServerSent() throws Exception {
        // An empty mobile makes the account screen show the unbound state.
        account().addProperty("mobile", "");
        MyTab tab = new MyTab(server);
        BindPhoneNumActivity binding = openPhoneBinding(tab);

        String code = sendCode(tab, binding, "13700137000");
        ((EditText) binding.findViewById(R.id.et_code)).setText(code);
        MyTab.click(binding, R.id.btn_sure);
        tab.request("user/bind-sure");
        waitUntil(binding::isFinishing);
        waitUntil(() -> "13700137000".equals(text(accountScreen, R.id.tv_phone_number)));
        // After binding, the server keys the account by the new number, still with the seeded uid.
        assertEquals("10001", server.backend.section("accounts").getAsJsonObject("13700137000").get("uid").getAsString());
    }

    @Test
    public void aWrongCodeOrNumberIsRefused() throws Exception {
        account().addProperty("mobile", "");
        MyTab tab = new MyTab(server);
        BindPhoneNumActivity binding = openPhoneBinding(tab);
        ((EditText) binding.findViewById(R.id.et_phone_number)).setText("1390013");
        // A 7-digit number is refused on the device: the toast appears and the server's request
        // count is unchanged.
        int requests = server.backend.requestCount();
        MyTab.click(binding, R.id.btn_send_code);
        assertEquals("请填写正确手机号码", toast());
        assertEquals(requests, server.backend.requestCount());

        String code = sendCode(tab, binding, "13700137000");
        ((EditText) binding.findViewById(R.id.et_code)).setText(code.equals("123456") ? "654321" : "123456");
        MyTab.click(binding, R.id.btn_sure);
        tab.request("user/bind-sure");
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(binding.isFinishing());
        // The refused code leaves the stored mobile empty and keeps the binding screen open.
        assertEquals("", account().get("mobile").getAsString());
    }

    @Test
    public void weChatIsBoundWithTheAccountTheSignInGave() throws Exception {
        // WeChat must look installed, or the app stops before it starts the sign-in.
        Ui.install("com.tencent.mm");
        Map<String, String> signIn = new HashMap<>();
        signIn.put("name", "微信用户");
        signIn.put("gender", "男");
        signIn.put("iconurl", "");
        signIn.put("openid", "o-123");
        signIn.put("unionid", "u-123");
        UMShareAPI.setPlatformInfo(signIn);
        MyTab tab = new MyTab(server);
        UserAccountActivity accountScreen = tab.open(R.id.rl_account, UserAccountActivity.class);

        MyTab.click(accountScreen, R.id.tv_wx);
        // The sign-in fields are renamed for the server: name becomes nickname, gender becomes
        // sex, and iconurl becomes headimgurl. The Chinese values are sent percent-encoded in
        // UTF-8.
        assertEquals("nickname=%E5%BE%AE%E4%BF%A1%E7%94%A8%E6%88%B7&sex=%E7%94%B7&headimgurl=&openid=o-123&unionid=u-123",
                tab.request("user/bind-wx").getBody().clone().readUtf8());
        // Once the bind has succeeded, the WeChat avatar replaces the bind text, and the server
        // stores the nickname.
        waitUntil(() -> accountScreen.findViewById(R.id.iv_wx_header).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, accountScreen.findViewById(R.id.tv_wx).getVisibility());
        assertEquals("微信用户", account().get("wxnickname").getAsString());
    }

    @Test
    public void theRealNameStateIsShownAndOpensItsPage() throws Exception {
        // auth_status "3" is shown as 审核中, and the same value is passed on to the state screen as
        // its status extra.
        account().addProperty("auth_status", "3");
        MyTab tab = new MyTab(server);
        UserAccountActivity accountScreen = tab.open(R.id.rl_account, UserAccountActivity.class);
        assertEquals("审核中", text(accountScreen, R.id.tv_realname_state));
        MyTab.click(accountScreen, R.id.rl_realname_auth);
        assertEquals("3", Ui.next(accountScreen, RealNameAuthStateActivity.class).getIntent().getStringExtra("intent_params_status"));
    }

    @Test
    public void loggingOutForgetsTheSessionAndOpensTheLoginScreen() throws Exception {
        MyTab tab = new MyTab(server);
        UserAccountActivity accountScreen = tab.open(R.id.rl_account, UserAccountActivity.class);
        // the user info the screens asked for has come back before the user leaves
        server.settle();
        MyTab.click(accountScreen, R.id.btn_exit);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PreferenceStore.getString(accountScreen, "token"));
        assertNull(UserSession.getInstance().getUserInfo());
        // Logout also finishes the home screen and opens the login screen from the account screen.
        assertTrue(tab.home.isFinishing());
        Ui.next(accountScreen, LoginActivity.class);
    }
}
