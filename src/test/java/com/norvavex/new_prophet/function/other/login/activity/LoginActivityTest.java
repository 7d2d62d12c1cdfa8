/*
 * Drives the login screen through the app's own screens against the backend kept by ServerRule.
 * SignIn launches the home screen, answers the picture code with the code the backend holds for
 * it, and logs in with the SMS code the backend issued. The tests cover button enabling, the
 * resend countdown, server error messages, WeChat login through UMShareAPI platform info,
 * returning to the screen that asked for login, session expiry and the server switch. State is
 * shared across screens through the "token" preference and the UserSession singleton. The static
 * hooks that some tests set on RxJavaHooks and UMShareAPI are cleared in the @After method.
 */
package com.norvavex.new_prophet.function.other.login.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;
import com.norvavex.new_prophet.function.hundredpa.activity.PKRoomActivity;
import com.norvavex.new_prophet.function.other.common.GeneralWebViewActivity;
import com.norvavex.new_prophet.function.other.login.widget.CaptchaDialog;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.norvavex.new_prophet.AppDriver.waitUntil;
import static com.norvavex.new_prophet.function.other.login.activity.SignIn.click;
import static com.norvavex.new_prophet.function.other.login.activity.SignIn.launch;
import static com.norvavex.new_prophet.function.other.login.activity.SignIn.next;
import static com.norvavex.new_prophet.function.other.login.activity.SignIn.nextIntent;
import static com.norvavex.new_prophet.function.other.login.activity.SignIn.openTab;
import static com.norvavex.new_prophet.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login by SMS code (with the picture code) or WeChat, its routes, session expiry and the server switch. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * In the first test this number ends in a registration toast and in a backend session mapped
     * to it.
     */
    private static final String NEW_MOBILE = "13900001111";

    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Built with this test's rule instance. JUnit makes a new instance for each test, so SignIn's
     * count of requests already taken starts at zero every time.
     */
    private final SignIn signIn = new SignIn(server);

    @After
    public void signInServiceAnswersCancelAgain() {
        // Undoes the platform info and the IO scheduler hook that single tests install.
        // RxJavaHooks.reset() puts every hook back to its default, so the next test gets real
        // schedulers.
        UMShareAPI.setPlatformInfo(null);
        RxJavaHooks.reset();
    }

    @Test
    public void aFeatureThatNeedsLoginSendsTheUserToLoginAndBackLoggedIn() throws Exception {
        Activity main = launch();
        click(main.findViewById(R.id.tv_sign));
        LoginActivity login = next(main, LoginActivity.class);

        signIn.sendSmsCode(login, NEW_MOBILE);
        assertFalse(login.getVerificationCodeBtn.isEnabled());
        // The label ends in "s重发" only while the resend countdown runs.
        waitUntil(() -> login.getVerificationCodeBtn.getText().toString().endsWith("s重发"));

        signIn.logIn(login, NEW_MOBILE);
        // A successful login finishes the login screen, which returns control to the home screen
        // that started it.
        waitUntil(login::isFinishing);
        assertEquals("注册成功", toast());
        String token = PreferenceStore.getString(app, "token");
        // The backend's "sessions" section maps the stored token to the mobile that logged in.
        assertEquals(NEW_MOBILE, server.backend.section("sessions").get(token).getAsString());

        // Back on the home screen, the logged-in event fetches the user with the new token.
        RecordedRequest info;
        // takeUntil continues from the last request it consumed. Earlier /user/info calls, such as
        // the one made at launch without a token, are skipped until one carries the new token in
        // its Authentication header.
        do {
            info = signIn.takeUntil("/user/info");
        } while (!token.equals(info.getHeader("Authentication")));
        waitUntil(() -> UserSession.getInstance().getUserInfo() != null);
        assertEquals(NEW_MOBILE, UserSession.getInstance().getUserInfo().getMobile());
        // Once logged in, the sign button opens no screen.
        click(main.findViewById(R.id.tv_sign));
        assertNull(shadowOf(main).getNextStartedActivity());
        // A release build (no NETWORK_TYPE 1 in the manifest) shows no server switch on the My tab.
        openTab(main, 3);
        assertEquals(View.GONE, main.findViewById(R.id.linear_test).getVisibility());
    }

    @Test
    public void aWrongSmsCodeIsRefusedWithTheServersMessage() throws Exception {
        LoginActivity login = loginFromTheHomeScreen();
        signIn.sendSmsCode(login, "13800138000");
        String issued = server.backend.section("sms_codes").get("13800138000").getAsString();
        // Picks a six-digit code that cannot equal the issued one. For example, if "000000" was
        // issued, "111111" is typed.
        login.passWordEt.setText(issued.equals("000000") ? "111111" : "000000");
        login.agreementCb.setChecked(true);
        click(login.loginBtn);

        waitUntil(() -> "短信验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        // An empty token preference means no session was stored.
        assertEquals("", PreferenceStore.getString(app, "token"));
    }

    @Test
    public void loginIsEnabledOnlyWithElevenDigitsACodeOfSixAndTheAgreement() throws Exception {
        LoginActivity login = loginFromTheHomeScreen();
        // Only ten digits, so the button stays off even with a six-digit code and the agreement
        // ticked.
        login.phoneNumberEt.setText("1380013800");
        login.passWordEt.setText("123456");
        login.agreementCb.setChecked(true);
        assertFalse(login.loginBtn.isEnabled());
        login.phoneNumberEt.setText("13800138000");
        assertTrue(login.loginBtn.isEnabled());
        // A five-digit code disables the button again.
        login.passWordEt.setText("12345");
        assertFalse(login.loginBtn.isEnabled());
        login.passWordEt.setText("123456");
        login.agreementCb.setChecked(false);
        assertFalse(login.loginBtn.isEnabled());
    }

    @Test
    public void aMistypedPhoneIsCaughtBeforeAnyCodeIsAsked() throws Exception {
        LoginActivity login = loginFromTheHomeScreen();
        // Nine digits fail the phone check before any captcha dialog opens.
        login.phoneNumberEt.setText("138001380");
        click(login.getVerificationCodeBtn);

        assertEquals("请填写正确手机号码", toast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CaptchaDialog);
        assertTrue(login.getVerificationCodeBtn.isEnabled());
        // The backend issued no SMS code at all.
        assertEquals(0, server.backend.section("sms_codes").size());
        // Giving up returns to the screen that asked for login.
        click(login.closeIv);
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theCodeCanBeAskedForAgainSixtySecondsLater() throws Exception {
        LoginActivity login = loginFromTheHomeScreen();
        login.phoneNumberEt.setText(NEW_MOBILE);
        click(login.getVerificationCodeBtn);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog);
        CaptchaDialog dialog = (CaptchaDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.vcode_et_input)).setText(signIn.pictureCode(dialog));
        // From here the io scheduler's work, the countdown's ticks too, runs on a clock of the test's.
        TestScheduler clock = new TestScheduler();
        // From now on Schedulers.io() hands out the TestScheduler. It has to be installed before
        // the confirm tap, so that the countdown started by that tap runs on this clock.
        RxJavaHooks.setOnIOScheduler(scheduler -> clock);
        click(dialog.findViewById(R.id.dialog_confirm));
        // triggerActions runs only the actions already due, without moving the clock, so the loop
        // stops on the first label, "60s重发".
        waitUntil(() -> {
            clock.triggerActions();
            return "60s重发".contentEquals(login.getVerificationCodeBtn.getText());
        });

        // Fifty-nine one-second steps take the label from 60s down to 1s. Each idle runs the
        // main-looper posts that redraw the label.
        for (int second = 1; second <= 59; second++) {
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1s重发", login.getVerificationCodeBtn.getText().toString());
        assertFalse(login.getVerificationCodeBtn.isEnabled());
        // The sixtieth second ends the countdown, restores the request label and enables the
        // button again.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取验证码", login.getVerificationCodeBtn.getText().toString());
        assertTrue(login.getVerificationCodeBtn.isEnabled());
    }

    @Test
    public void theCodeGoesToThePhoneTypedWhenItWasLastAskedFor() throws Exception {
        LoginActivity login = loginFromTheHomeScreen();
        login.phoneNumberEt.setText("13800138000");
        click(login.getVerificationCodeBtn);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog);
        CaptchaDialog dialog = (CaptchaDialog) ShadowDialog.getLatestDialog();
        // Cancel only hides the dialog. The second tap below shows the same dialog object again,
        // which is why the old reference is reused.
        click(dialog.findViewById(R.id.dialog_cancle));
        assertFalse(dialog.isShowing());

        login.phoneNumberEt.setText(NEW_MOBILE);
        click(login.getVerificationCodeBtn);
        server.settle();
        ((EditText) dialog.findViewById(R.id.vcode_et_input)).setText(signIn.pictureCode(dialog));
        click(dialog.findViewById(R.id.dialog_confirm));
        waitUntil(() -> "验证码发送成功".equals(toast()));
        // The code went to the number typed at the second tap, not the first.
        assertTrue(server.backend.section("sms_codes").has(NEW_MOBILE));
        assertFalse(server.backend.section("sms_codes").has("13800138000"));
    }

    @Test
    public void aWrongPictureCodeGetsTheServersMessageAndANewPicture() throws Exception {
        LoginActivity login = loginFromTheHomeScreen();
        login.phoneNumberEt.setText(NEW_MOBILE);
        click(login.getVerificationCodeBtn);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog);
        CaptchaDialog dialog = (CaptchaDialog) ShadowDialog.getLatestDialog();
        String shown = signIn.pictureCode(dialog);
        ((EditText) dialog.findViewById(R.id.vcode_et_input)).setText(shown.equals("0000") ? "1111" : "0000");
        click(dialog.findViewById(R.id.dialog_confirm));

        waitUntil(() -> "图形验证码错误".equals(toast()));
        // pictureCode returns non-null once the dialog holds a token the backend knows, that is,
        // once the new picture has loaded.
        waitUntil(() -> signIn.pictureCode(dialog) != null);
        assertTrue(dialog.isShowing());
        assertTrue(login.getVerificationCodeBtn.isEnabled());
        assertEquals("获取验证码", login.getVerificationCodeBtn.getText().toString());
        // An empty picture code is not sent.
        ((EditText) dialog.findViewById(R.id.vcode_et_input)).setText("");
        click(dialog.findViewById(R.id.dialog_confirm));
        assertEquals("验证码不能为空", toast());
        // Neither the wrong code nor the empty one led to an SMS code being issued.
        assertEquals(0, server.backend.section("sms_codes").size());
    }

    @Test
    public void weChatLoginSignsInWithTheAccountTheSignInServiceReports() throws Exception {
        LoginActivity login = loginFromTheHomeScreen();
        // Before the package is installed, the tap only shows a toast.
        click(login.ivWxLogin);
        assertEquals("未检测到微信", toast());

        // Registers the WeChat package with the shadow package manager, so the install check
        // passes.
        Ui.install("com.tencent.mm");
        Map<String, String> account = new HashMap<>();
        account.put("name", "微信用户");
        account.put("gender", "2");
        account.put("iconurl", "http://img.example/head.png");
        account.put("openid", "openid-1");
        account.put("unionid", "unionid-1");
        UMShareAPI.setPlatformInfo(account);
        click(login.ivWxLogin);

        RecordedRequest request = signIn.takeUntil("/auth/weixin-login");
        // The body is form-encoded in this field order, with the nickname and the icon URL
        // percent-encoded as UTF-8. clone() reads a copy, which leaves the recorded body intact.
        assertEquals("nickname=%E5%BE%AE%E4%BF%A1%E7%94%A8%E6%88%B7&sex=2&headimgurl=http%3A%2F%2Fimg.example%2Fhead.png&openid=openid-1&unionid=unionid-1",
                request.getBody().clone().readUtf8());
        waitUntil(login::isFinishing);
        // Follows the stored token to its session key, then to that account's stored WeChat
        // nickname.
        String key = server.backend.section("sessions").get(PreferenceStore.getString(app, "token")).getAsString();
        assertEquals("微信用户", server.backend.section("accounts").getAsJsonObject(key).get("wxnickname").getAsString());
    }

    @Test
    public void aPkInviteLinkAsksForLoginAndThenOpensTheRoom() throws Exception {
        // launch() keeps this intent's data and only sets its target class to the splash screen,
        // so the deep link reaches the app.
        Activity main = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.site.example/hundred/fighting?room_num=123456&name=Alex")));
        LoginActivity login = next(main, LoginActivity.class);
        signIn.sendSmsCode(login, "13800138000");
        signIn.logIn(login, "13800138000");
        // nextIntent checks the target without starting the room screen.
        nextIntent(login, PKRoomActivity.class);
        assertEquals("登录成功", toast());
        // The room number from the link's query was stored for the room screen.
        assertEquals("123456", PreferenceStore.getString(app, "room_num"));
    }

    @Test
    public void anActivityOfTheMyTabAsksForLoginAndThenOpensItsPage() throws Exception {
        Activity main = launch();
        openTab(main, 3);
        View activity = main.findViewById(R.id.iv_activity);
        waitUntil(() -> activity.getVisibility() == View.VISIBLE);
        click(activity);
        LoginActivity login = next(main, LoginActivity.class);
        signIn.sendSmsCode(login, "13800138000");
        signIn.logIn(login, "13800138000");
        GeneralWebViewActivity page = next(login, GeneralWebViewActivity.class);
        assertTrue(login.isFinishing());
        // The SDK WebView wraps a platform WebView, whose shadow records the last URL loaded.
        String loaded = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) page.findViewById(R.id.web_view)).getView()).getLastLoadedUrl();
        // The invite page is loaded with a wdt query parameter. The assert message shows the URL
        // actually loaded.
        assertTrue(loaded, loaded.startsWith("http://h5-dev.site.example/active/invite?wdt="));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsIsClearedAndTheNextFeatureAsksForLogin() throws Exception {
        // A token the backend has no session for.
        PreferenceStore.putString2(app, "token", "token-expired");
        Activity main = launch();
        assertEquals("token-expired", signIn.takeUntil("/user/info").getHeader("Authentication"));
        // The stored token is cleared after the /user/info call made with it.
        waitUntil(() -> PreferenceStore.getString(app, "token").isEmpty());
        assertTrue(UserSession.getInstance().getDeviceId() == null || UserSession.getInstance().getDeviceId().isEmpty());

        click(main.findViewById(R.id.tv_sign));
        next(main, LoginActivity.class);
    }

    /**
     * The tap on btn_test finishes the home screen, clears the stored token and stores 2 as
     * NETWORK_TYPE, and the next screen is the login screen.
     */
    @Test
    public void theDevBuildsServerSwitchChangesTheServerAndAsksForLoginAgain() throws Exception {
        Bundle metaData = new Bundle();
        metaData.putInt("NETWORK_TYPE", 1);
        // Writing NETWORK_TYPE 1 into the package's application metadata before launch is what
        // makes the My tab show the test panel.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        PreferenceStore.putString2(app, "token", "token-13800138000");
        Activity main = launch();
        openTab(main, 3);
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_test).getVisibility());

        click(main.findViewById(R.id.btn_test));
        assertTrue(main.isFinishing());
        assertEquals("", PreferenceStore.getString(app, "token"));
        assertEquals(2, PreferenceStore.getInt(app, "NETWORK_TYPE"));
        LoginActivity login = next(main, LoginActivity.class);
        // The login screen's first call already goes to the test environment's host.
        assertEquals("api-test.service.example", signIn.takeUntil("/auth/captcha").getHeader("Host"));

        signIn.sendSmsCode(login, "13800138000");
        signIn.logIn(login, "13800138000");
        // After logging in on the new server, the app goes on to the home screen.
        nextIntent(login, NewMainActivity.class);
    }

    /** From the launcher to the home screen, then its sign-in reward button, which needs login. */
    private static LoginActivity loginFromTheHomeScreen() throws Exception {
        // The sign button needs login, so tapping it while logged out opens the login screen.
        Activity main = launch();
        click(main.findViewById(R.id.tv_sign));
        return next(main, LoginActivity.class);
    }
}
