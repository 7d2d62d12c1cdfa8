package com.norvavex.new_prophet.function.my.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvavex.new_prophet.AppDriver;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;
import com.norvavex.new_prophet.UserScreens;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;

import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.RuntimeEnvironment;

/**
 * The personal-centre tab of the home screen that the launcher opens for the seeded user as a
 * returning user (stored token, guide and today's popup seen), and the small steps the profile
 * tests take from it.
 */
public class MyTab {
    public final NewMainActivity home;
    private final ServerRule server;
    private int taken;

    public MyTab(ServerRule server) {
        this.server = server;
        PreferenceStore.putString2(RuntimeEnvironment.getApplication(), "token", "token-13800138000");
        PreferenceStore.putString2(RuntimeEnvironment.getApplication(), "lastVersion", "v1.3.1.2.2");
        PreferenceStore.putBoolean2(RuntimeEnvironment.getApplication(), "isShowedGuid22", true);
        // today's activity popup was seen already, so no dialog of the home screen comes between
        PreferenceStore.putLong2(RuntimeEnvironment.getApplication(), "active_show_key", System.currentTimeMillis());
        home = (NewMainActivity) AppDriver.launch();
        ((ViewGroup) home.findViewById(R.id.linear_tab)).getChildAt(3).performClick();
        AppDriver.waitUntil(() -> "先知玩家".equals(UserScreens.text(home, R.id.tv_user_nickname)));
    }

    /** Clicks the entry and starts the screen it opens, as the app does. */
    public <T extends Activity> T open(int entry, Class<T> screen) {
        click(home, entry);
        return Ui.next(home, screen);
    }

    /** A tap on the view; the looper runs first, so that ButterKnife's debounce has let go of the last one. */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next request to the path that reached the server (earlier requests to others are skipped). */
    public RecordedRequest request(String path) throws InterruptedException {
        while (true) {
            AppDriver.waitUntil(() -> server.backend.requestCount() > taken);
            taken++;
            RecordedRequest request = server.backend.takeRequest();
            if (request.getPath().startsWith("/" + path)) {
                return request;
            }
        }
    }

    /** A finger's tap on the row of the list (BaseQuickAdapter lists take taps as touches). */
    public static void tap(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        View child = list.getChildAt(row);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
