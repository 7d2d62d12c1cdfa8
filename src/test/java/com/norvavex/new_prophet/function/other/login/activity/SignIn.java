package com.norvavex.new_prophet.function.other.login.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.norvavex.new_prophet.AppDriver;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.Ui;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;
import com.norvavex.new_prophet.function.other.launch.SplashActivity;
import com.norvavex.new_prophet.function.other.login.bean.VCodeBean;
import com.norvavex.new_prophet.function.other.login.widget.CaptchaDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.RecordedRequest;

import static com.norvavex.new_prophet.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the login and web page tests share: the app from the launcher to the home screen, the
 * screens it opens next, and a login with the codes the server stand-in issued.
 */
public class SignIn {
    private final ServerRule server;
    private int taken;

    public SignIn(ServerRule server) {
        this.server = server;
    }

    /** Starts the launcher screen with this intent (the guide seen before) and returns the home screen. */
    public static Activity launch(Intent intent) {
        PreferenceStore.putString2(RuntimeEnvironment.getApplication(), "lastVersion", "v1.3.1.2.2");
        PreferenceStore.putBoolean2(RuntimeEnvironment.getApplication(), "isShowedGuid22", true);
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return next(AppDriver.start(intent), NewMainActivity.class);
    }

    public static Activity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** The screen that the given one starts, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Activity next = AppDriver.follow(from);
        assertEquals(type, next.getClass());
        return type.cast(next);
    }

    /** What the given screen starts, not started here. */
    public static Intent nextIntent(Activity from, Class<? extends Activity> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Types the phone, asks for the code and answers the picture code the server drew. */
    public void sendSmsCode(LoginActivity login, String mobile) {
        login.phoneNumberEt.setText(mobile);
        click(login.getVerificationCodeBtn);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView picture = dialog.findViewById(R.id.vcode_iv_vcode);
        assertEquals(112, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        ((EditText) dialog.findViewById(R.id.vcode_et_input)).setText(pictureCode((CaptchaDialog) dialog));
        click(dialog.findViewById(R.id.dialog_confirm));
        waitUntil(() -> server.backend.section("sms_codes").has(mobile));
        waitUntil(() -> "验证码发送成功".equals(Ui.toast()));
        assertFalse(dialog.isShowing());
    }

    /** Types the code the server sent by SMS, ticks the agreement and logs in. */
    public void logIn(LoginActivity login, String mobile) {
        login.passWordEt.setText(server.backend.section("sms_codes").get(mobile).getAsString());
        login.agreementCb.setChecked(true);
        assertTrue(login.loginBtn.isEnabled());
        click(login.loginBtn);
    }

    /**
     * What the dialog's picture reads: the code the server keeps for the picture's token (taken
     * from the dialog, as the picture's digits can't be read back here).
     */
    public String pictureCode(CaptchaDialog dialog) {
        try {
            Field bean = CaptchaDialog.class.getDeclaredField("captchaBean");
            bean.setAccessible(true);
            JsonElement code = server.backend.section("captchas").get(((VCodeBean) bean.get(dialog)).getCaptk());
            return code == null ? null : code.getAsString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens a tab of the home screen (0 to 3). */
    public static void openTab(Activity main, int index) {
        click(((LinearLayout) main.findViewById(R.id.linear_tab)).getChildAt(index));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The requests that reached the server, in order, up to the first on this path. */
    public RecordedRequest takeUntil(String path) {
        RecordedRequest[] found = new RecordedRequest[1];
        waitUntil(() -> {
            while (found[0] == null && taken < server.backend.requestCount()) {
                try {
                    RecordedRequest request = server.backend.takeRequest();
                    taken++;
                    found[0] = request.getPath().startsWith(path) ? request : null;
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A tap, after what was posted before has run (as between a user's taps). */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
    }
}
