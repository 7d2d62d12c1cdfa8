package com.norvavex.new_prophet.common.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView whose own scrolling can be switched off (setEnableScroll(false)); its drags then
 * go to the scrolling view around it, while its rows still take their clicks.
 */
public class JudgeRecyclerView extends RecyclerView {

    private boolean enableScroll = true;

    public JudgeRecyclerView(Context context) {
        this(context, null);
    }

    public JudgeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return enableScroll && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return enableScroll && super.onTouchEvent(e);
    }
}
