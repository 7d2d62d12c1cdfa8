package com.norvavex.new_prophet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavex.new_prophet.common.api.ApiClient;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.PreferenceStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does with the screens, for the tests: wait while the app talks to the server and
 * draws, find a shown text, tap it, follow the screen it opens.
 */
public final class Ui {
    private Ui() {
    }

    /**
     * A returning user: the stored token the server knows, and the user's info as the home screen
     * loads it into the session (the screens that the home screen opens read it there).
     */
    public static void loggedIn() {
        PreferenceStore.putString2(RuntimeEnvironment.getApplication(), "token", "token-13800138000");
        UserSession.getInstance().setUserInfo(ApiClient.getInstance(1).getUserInfo().toBlocking().single().data);
    }

    /** An app with the package name, installed on the device (WeChat or QQ, whose presence the app checks). */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Runs the main looper (frames and posted work; network answers arrive meanwhile) until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The shown TextView (button included) whose text is the given one, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the text on the screen and taps it. */
    public static void tap(Activity activity, String text) {
        waitUntil("\"" + text + "\" on " + activity.getClass().getSimpleName(), () -> find(activity, text) != null);
        tap(find(activity, text));
    }

    /** Scrolls the lists in the view (over and over, while they load) until the text shows in one. */
    public static TextView scrollTo(View root, String text) {
        List<RecyclerView> lists = new ArrayList<>();
        collectLists(root, lists);
        int[] row = {0};
        waitUntil("\"" + text + "\" in a list", () -> {
            if (find(root, text) != null) {
                return true;
            }
            for (RecyclerView list : lists) {
                int rows = list.getAdapter().getItemCount();
                if (rows > 0) {
                    list.scrollToPosition(row[0] % rows);
                }
            }
            row[0]++;
            return false;
        });
        return find(root, text);
    }

    private static void collectLists(View view, List<RecyclerView> lists) {
        if (view instanceof RecyclerView) {
            lists.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLists(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    /** Taps the view, or where it takes no taps, the view around it that does (as a touch would). */
    public static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog on top, once it shows. */
    public static Dialog dialog() {
        waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog on top that shows the text. */
    public static Dialog dialogWith(String text) {
        waitUntil("a dialog with \"" + text + "\"", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view of the dialog on top. */
    public static void tapInDialog(int id) {
        tap(dialog().findViewById(id));
    }

    /** The text of the latest toast (the app's own toast view or a plain one), or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View message = toast.getView() == null ? null : toast.getView().findViewById(R.id.message);
        return message instanceof TextView ? ((TextView) message).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(String text) {
        waitUntil("toast \"" + text + "\" (latest: " + toast() + ")", () -> text.equals(toast()));
    }

    /** The screen that the given one starts next, started the way the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] next = new Intent[1];
        waitUntil(screen.getSimpleName() + " started from " + from.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(next[0].getComponent());
        if (!screen.getName().equals(next[0].getComponent().getClassName())) {
            fail("started " + next[0].getComponent().getClassName() + " instead of " + screen.getName());
        }
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }
}
