/*
 * Stand-in for SwipeBackHelper 3.1 (com.jude.swipbackhelper.SwipeBackPage), which no registry
 * here serves. Written from the app's calls, not from the library's source.
 */
package com.jude.swipbackhelper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * One activity's swipe-back settings. A drag that starts within the left edgePercent of the
 * width and then moves right (further than the touch slop divided by the sensitivity) slides the
 * page along; let go beyond closePercent of the width, it finishes the activity, otherwise the
 * page slides back. With relate on, the page below moves along, from relateOffset pixels left.
 */
public class SwipeBackPage {

    final Activity activity;
    boolean swipeBackEnable = true;
    float swipeEdgePercent = 0.1f;
    float swipeSensitivity = 0.5f;
    float closePercent = 0.3f;
    boolean swipeRelateEnable;
    int swipeRelateOffset = 500;
    private SwipeBackLayout layout;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeEdgePercent(float percent) {
        swipeEdgePercent = percent;
        return this;
    }

    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        swipeSensitivity = sensitivity;
        return this;
    }

    public SwipeBackPage setClosePercent(float percent) {
        closePercent = percent;
        return this;
    }

    public SwipeBackPage setSwipeRelateEnable(boolean enable) {
        swipeRelateEnable = enable;
        return this;
    }

    public SwipeBackPage setSwipeRelateOffset(int offset) {
        swipeRelateOffset = offset;
        return this;
    }

    /** Puts the window's content inside a SwipeBackLayout, once. */
    void attach() {
        if (layout != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        layout = new SwipeBackLayout(activity, this);
        decor.removeView(content);
        layout.addView(content);
        decor.addView(layout);
    }

    /** The page's content slid right by this many pixels. */
    void slide(float offset) {
        if (layout != null) {
            layout.getChildAt(0).setTranslationX(offset);
        }
        SwipeBackPage below = SwipeBackHelper.getPrePage(this);
        if (swipeRelateEnable && below != null && below.layout != null && layout != null) {
            float shown = layout.getWidth() == 0 ? 0f : offset / layout.getWidth();
            below.layout.getChildAt(0).setTranslationX(offset == 0 ? 0 : -swipeRelateOffset * (1 - shown));
        }
    }
}
