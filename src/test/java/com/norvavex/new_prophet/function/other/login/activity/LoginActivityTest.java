package com.norvavex.new_prophet.function.other.login.activity;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;
import com.norvavex.new_prophet.function.hundredpa.activity.PKRoomActivity;
import com.norvavex.new_prophet.function.other.launch.SplashActivity;
import com.norvavex.new_prophet.function.other.login.widget.CaptchaDialog;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Login by SMS code (with the picture code) or WeChat, its routes, session expiry and the server switch. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String NEW_MOBILE = "13900001111";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private int taken;

    @After
    public void signInServiceAnswersCancelAgain() {
        UMShareAPI.setPlatformInfo(null);
    }

    @Test
    public void aFeatureThatNeedsLoginSendsTheUserToLoginAndBackLoggedIn() throws Exception {
        Activity main = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        click(main.findViewById(R.id.tv_sign));
        LoginActivity login = next(main, LoginActivity.class);

        sendSmsCode(login, NEW_MOBILE);
        assertFalse(login.getVerificationCodeBtn.isEnabled());
        waitFor("the resend countdown", () -> login.getVerificationCodeBtn.getText().toString().endsWith("s重发"));

        logIn(login, NEW_MOBILE);
        waitFor("the login screen to close", login::isFinishing);
        assertEquals("注册成功", toastText());
        String token = PreferenceStore.getString(app, "token");
        assertEquals(NEW_MOBILE, server.backend.section("sessions").get(token).getAsString());

        // Back on the home screen, the logged-in event fetches the user with the new token.
        while (!token.equals(takeUntil("/user/info").getHeader("Authentication"))) {
        }
        waitFor("the new user's info", () -> UserSession.getInstance().getUserInfo() != null);
        assertEquals(NEW_MOBILE, UserSession.getInstance().getUserInfo().getMobile());
        click(main.findViewById(R.id.tv_sign));
        assertNull(shadowOf(main).getNextStartedActivity());
        // A release build (no NETWORK_TYPE 1 in the manifest) shows no server switch on the My tab.
        click(((LinearLayout) main.findViewById(R.id.linear_tab)).getChildAt(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(R.id.linear_test).getVisibility());
    }

    @Test
    public void aWrongSmsCodeIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity login = loginFromTheHomeScreen();
        sendSmsCode(login, "13800138000");
        String issued = server.backend.section("sms_codes").get("13800138000").getAsString();
        login.passWordEt.setText(issued.equals("000000") ? "111111" : "000000");
        login.agreementCb.setChecked(true);
        click(login.loginBtn);

        waitFor("the refusal", () -> "短信验证码错误".equals(toastText()));
        assertFalse(login.isFinishing());
        assertEquals("", PreferenceStore.getString(app, "token"));
    }

    @Test
    public void loginIsEnabledOnlyWithElevenDigitsACodeOfSixAndTheAgreement() throws Exception {
        LoginActivity login = loginFromTheHomeScreen();
        login.phoneNumberEt.setText("1380013800");
        login.passWordEt.setText("123456");
        login.agreementCb.setChecked(true);
        assertFalse(login.loginBtn.isEnabled());
        login.phoneNumberEt.setText("13800138000");
        assertTrue(login.loginBtn.isEnabled());
        login.passWordEt.setText("12345");
        assertFalse(login.loginBtn.isEnabled());
        login.passWordEt.setText("123456");
        login.agreementCb.setChecked(false);
        assertFalse(login.loginBtn.isEnabled());
    }

    @Test
    public void aMistypedPhoneIsCaughtBeforeAnyCodeIsAsked() throws Exception {
        LoginActivity login = loginFromTheHomeScreen();
        login.phoneNumberEt.setText("138001380");
        click(login.getVerificationCodeBtn);

        assertEquals("请填写正确手机号码", toastText());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CaptchaDialog);
        assertTrue(login.getVerificationCodeBtn.isEnabled());
        assertEquals(0, server.backend.section("sms_codes").size());
    }

    @Test
    public void aWrongPictureCodeGetsTheServersMessageAndANewPicture() throws Exception {
        LoginActivity login = loginFromTheHomeScreen();
        login.phoneNumberEt.setText(NEW_MOBILE);
        click(login.getVerificationCodeBtn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = onlyCaptcha();
        ((EditText) dialog.findViewById(R.id.vcode_et_input)).setText(shown.equals("0000") ? "1111" : "0000");
        click(dialog.findViewById(R.id.dialog_confirm));

        waitFor("the refusal", () -> "图形验证码错误".equals(toastText()));
        waitFor("a new picture code", () -> server.backend.section("captchas").size() == 1);
        assertTrue(dialog.isShowing());
        assertTrue(login.getVerificationCodeBtn.isEnabled());
        assertEquals("获取验证码", login.getVerificationCodeBtn.getText().toString());
        // An empty picture code is not sent.
        ((EditText) dialog.findViewById(R.id.vcode_et_input)).setText("");
        click(dialog.findViewById(R.id.dialog_confirm));
        assertEquals("验证码不能为空", toastText());
        assertEquals(0, server.backend.section("sms_codes").size());
    }

    @Test
    public void weChatLoginSignsInWithTheAccountTheSignInServiceReports() throws Exception {
        LoginActivity login = loginFromTheHomeScreen();
        click(login.ivWxLogin);
        assertEquals("未检测到微信", toastText());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        Map<String, String> account = new HashMap<>();
        account.put("name", "微信用户");
        account.put("gender", "2");
        account.put("iconurl", "http://img.example/head.png");
        account.put("openid", "openid-1");
        account.put("unionid", "unionid-1");
        UMShareAPI.setPlatformInfo(account);
        click(login.ivWxLogin);

        RecordedRequest request = takeUntil("/auth/weixin-login");
        assertEquals("nickname=%E5%BE%AE%E4%BF%A1%E7%94%A8%E6%88%B7&sex=2&headimgurl=http%3A%2F%2Fimg.example%2Fhead.png&openid=openid-1&unionid=unionid-1",
                request.getBody().readUtf8());
        waitFor("the login screen to close", login::isFinishing);
        String key = server.backend.section("sessions").get(PreferenceStore.getString(app, "token")).getAsString();
        assertEquals("微信用户", server.backend.section("accounts").getAsJsonObject(key).get("wxnickname").getAsString());
    }

    @Test
    public void aPkInviteLinkAsksForLoginAndThenOpensTheRoom() throws Exception {
        Activity main = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.site.example/hundred/fighting?room_num=123456&name=Alex")));
        LoginActivity login = next(main, LoginActivity.class);
        sendSmsCode(login, "13800138000");
        logIn(login, "13800138000");
        Intent room = waitForNext(login);
        assertEquals(PKRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("登录成功", toastText());
        assertEquals("123456", PreferenceStore.getString(app, "room_num"));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsIsClearedAndTheNextFeatureAsksForLogin() throws Exception {
        PreferenceStore.putString2(app, "token", "token-expired");
        Activity main = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals("token-expired", takeUntil("/user/info").getHeader("Authentication"));
        waitFor("the session to be cleared", () -> PreferenceStore.getString(app, "token").isEmpty());
        assertTrue(UserSession.getInstance().getDeviceId() == null || UserSession.getInstance().getDeviceId().isEmpty());

        click(main.findViewById(R.id.tv_sign));
        next(main, LoginActivity.class);
    }

    @Test
    public void theDevBuildsServerSwitchChangesTheServerAndAsksForLoginAgain() throws Exception {
        Bundle metaData = new Bundle();
        metaData.putInt("NETWORK_TYPE", 1);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        PreferenceStore.putString2(app, "token", "token-13800138000");
        Activity main = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        click(((LinearLayout) main.findViewById(R.id.linear_tab)).getChildAt(3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_test).getVisibility());

        click(main.findViewById(R.id.btn_test));
        assertTrue(main.isFinishing());
        assertEquals("", PreferenceStore.getString(app, "token"));
        assertEquals(2, PreferenceStore.getInt(app, "NETWORK_TYPE"));
        LoginActivity login = next(main, LoginActivity.class);
        // The login screen's first call already goes to the test environment's host.
        assertEquals("api-test.service.example", takeUntil("/auth/captcha").getHeader("Host"));

        sendSmsCode(login, "13800138000");
        logIn(login, "13800138000");
        assertEquals(NewMainActivity.class.getName(), waitForNext(login).getComponent().getClassName());
    }

    /** From the launcher to the home screen (the guide seen before), then its sign-in reward button. */
    private LoginActivity loginFromTheHomeScreen() throws Exception {
        Activity main = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        click(main.findViewById(R.id.tv_sign));
        return next(main, LoginActivity.class);
    }

    private Activity launch(Intent intent) throws Exception {
        PreferenceStore.putString2(app, "lastVersion", "v1.3.1.2.2");
        PreferenceStore.putBoolean2(app, "isShowedGuid22", true);
        intent.setClass(app, SplashActivity.class);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        return next(splash, NewMainActivity.class);
    }

    private <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = waitForNext(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent waitForNext(Activity from) throws Exception {
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Types the phone, asks for the code and answers the picture code the server drew. */
    private void sendSmsCode(LoginActivity login, String mobile) throws Exception {
        waitFor("the preloaded picture code", () -> server.backend.section("captchas").size() == 1);
        login.phoneNumberEt.setText(mobile);
        click(login.getVerificationCodeBtn);
        waitFor("the picture code dialog", () -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView picture = dialog.findViewById(R.id.vcode_iv_vcode);
        assertEquals(112, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        ((EditText) dialog.findViewById(R.id.vcode_et_input)).setText(onlyCaptcha());
        click(dialog.findViewById(R.id.dialog_confirm));
        waitFor("the SMS code", () -> server.backend.section("sms_codes").has(mobile));
        waitFor("the sent notice", () -> "验证码发送成功".equals(toastText()));
        assertFalse(dialog.isShowing());
    }

    /** Types the code the server sent by SMS, ticks the agreement and logs in. */
    private void logIn(LoginActivity login, String mobile) {
        login.passWordEt.setText(server.backend.section("sms_codes").get(mobile).getAsString());
        login.agreementCb.setChecked(true);
        assertTrue(login.loginBtn.isEnabled());
        click(login.loginBtn);
    }

    private String onlyCaptcha() {
        assertEquals(1, server.backend.section("captchas").size());
        return server.backend.section("captchas").entrySet().iterator().next().getValue().getAsString();
    }

    /** The requests that reached the server, in order, up to the first on this path. */
    private RecordedRequest takeUntil(String path) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            while (taken < server.backend.requestCount()) {
                RecordedRequest request = server.backend.takeRequest();
                taken++;
                if (request.getPath().startsWith(path)) {
                    return request;
                }
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no request to " + path);
    }

    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A tap, after what was posted before has run (as between a user's taps). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
    }

    static String toastText() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView message = view == null ? null : view.findViewById(R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
