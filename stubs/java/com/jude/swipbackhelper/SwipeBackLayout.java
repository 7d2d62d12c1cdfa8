/*
 * Part of the SwipeBackHelper 3.1 stand-in (com.jude.swipbackhelper): the view that follows the
 * swipe. Written from the app's calls, not from the library's source.
 */
package com.jude.swipbackhelper;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds an activity's content and moves it with a swipe from the left edge (see SwipeBackPage).
 */
class SwipeBackLayout extends FrameLayout {

    private final SwipeBackPage page;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean tracking;
    private boolean dragging;

    SwipeBackLayout(Context context, SwipeBackPage page) {
        super(context);
        this.page = page;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return tracking;
    }

    /**
     * The content only moves by translation, and nothing dims or shadows the page below, while the
     * library's layout draws a shadow at the edge and a scrim as the page slides.
     */
    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                tracking = page.swipeBackEnable && downX <= getWidth() * page.swipeEdgePercent;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (tracking && !dragging) {
                    dragging = dx > touchSlop / Math.max(page.swipeSensitivity, 0.01f)
                            && dx > Math.abs(ev.getY() - downY);
                }
                if (dragging) {
                    page.slide(Math.max(0f, dx));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    boolean close = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && ev.getX() - downX >= getWidth() * page.closePercent;
                    page.slide(close ? getWidth() : 0f);
                    if (close) {
                        page.activity.finish();
                    }
                }
                tracking = false;
                dragging = false;
                break;
            default:
                break;
        }
    }
}
