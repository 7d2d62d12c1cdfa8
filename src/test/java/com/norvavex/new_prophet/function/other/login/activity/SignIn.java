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
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;
import com.norvavex.new_prophet.function.other.launch.SplashActivity;
import com.norvavex.new_prophet.function.other.login.bean.VCodeBean;
import com.norvavex.new_prophet.function.other.login.widget.CaptchaDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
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
    public static Activity launch(Intent intent) throws Exception {
        PreferenceStore.putString2(RuntimeEnvironment.getApplication(), "lastVersion", "v1.3.1.2.2");
        PreferenceStore.putBoolean2(RuntimeEnvironment.getApplication(), "isShowedGuid22", true);
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return next(Robolectric.buildActivity(SplashActivity.class, intent).setup().get(), NewMainActivity.class);
    }

    public static Activity launch() throws Exception {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** The screen that the given one starts, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, nextIntent(from, type)).setup().get();
    }

    public static Intent nextIntent(Activity from, Class<? extends Activity> type) throws Exception {
        Intent[] next = new Intent[1];
        waitFor("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** Types the phone, asks for the code and answers the picture code the server drew. */
    public void sendSmsCode(LoginActivity login, String mobile) throws Exception {
        login.phoneNumberEt.setText(mobile);
        click(login.getVerificationCodeBtn);
        waitFor("the picture code dialog", () -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ImageView picture = dialog.findViewById(R.id.vcode_iv_vcode);
        assertEquals(112, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
        ((EditText) dialog.findViewById(R.id.vcode_et_input)).setText(pictureCode((CaptchaDialog) dialog));
        click(dialog.findViewById(R.id.dialog_confirm));
        waitFor("the SMS code", () -> server.backend.section("sms_codes").has(mobile));
        waitFor("the sent notice", () -> "验证码发送成功".equals(toastText()));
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
    public RecordedRequest takeUntil(String path) throws Exception {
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

    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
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
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
    }

    public static String toastText() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView message = view == null ? null : view.findViewById(R.id.message);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
