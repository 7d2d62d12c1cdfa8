/*
 * The dp and sp conversions read BaseApplication's display metrics. The size and bar getters use
 * the caller's context and look up framework resources by name, giving 0 when a resource is
 * absent.
 */
package com.norvavex.new_prophet.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.norvavex.new_prophet.common.base.BaseApplication;

/**
 * Screen sizes and unit conversions. The conversions use the application's display metrics.
 */
public class ScreenUtils {

    public static int dp2px(float dp) {
        // applyDimension returns a float and the cast truncates it. For example, 10.5 dp at
        // density 3 gives 31.5, which becomes 31.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        // A height is reported only when the framework config says a navigation bar is shown.
        // Otherwise the result is 0, even if the dimension exists.
        return hasNavigationBar(context) ? systemDimension(context, "navigation_bar_height") : 0;
    }

    public static boolean hasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // The package "android" selects the framework's own resources, and an id of 0 means the
        // name does not exist there.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    private static int systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    private static DisplayMetrics metrics() {
        // baseApplication is null until BaseApplication.onCreate has run, so a conversion called
        // earlier throws a NullPointerException here.
        return BaseApplication.getAppContext().getResources().getDisplayMetrics();
    }
}
