/*
 * Stand-in for ImmersionBar 2.3 (com.gyf.barlibrary.ImmersionBar), which no registry here serves.
 * Written from the app's calls, not from the library's source.
 */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Lays an activity's content out under a transparent status bar (the screens pad their tool bar
 * by the status bar's height). fullScreen also puts the content under a transparent navigation
 * bar. The settings take effect on init().
 */
public class ImmersionBar {

    private Activity mActivity;
    private boolean mFullScreen;
    private final Map<String, Boolean> mTags = new HashMap<>();

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar fullScreen(boolean fullScreen) {
        mFullScreen = fullScreen;
        return this;
    }

    /** Remembers the settings made so far under the tag. */
    public ImmersionBar addTag(String tag) {
        mTags.put(tag, mFullScreen);
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (mFullScreen) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /** Called when the activity goes: lets go of it and of the tagged settings. */
    public void destroy() {
        mTags.clear();
        mActivity = null;
    }
}
