/*
 * Builds a marquee on ViewFlipper: the constructor fixes a 2000 ms flip interval and the
 * anim_marquee_in/out animations, and setViews swaps in a new list of children and starts
 * flipping.
 */
package com.norvavex.new_prophet.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.norvavex.new_prophet.R;

import java.util.List;

/**
 * 上下跑马灯
 */
public class UPMarqueeView extends ViewFlipper {
    private Context mContext;

    private boolean isSetAnimDuration = false;
    private int interval = 2000;
    private int animDuration = 500;

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super returns, so the field initialisers have already run and init sees
        // interval 2000 and isSetAnimDuration false; the animations therefore keep the durations
        // from their resources.
        init(context, attrs, 0);
    }

    public void setViews(List<View> views) {
        // A null or empty list returns early, leaving the current children and flipping as they
        // were.
        if (views == null || views.size() == 0) return;
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            addView(views.get(i));
        }
        startFlipping();
    }

    //设置翻页的时间间隔和进出动画
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        mContext = context;
        setFlipInterval(interval);
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        if (isSetAnimDuration) animIn.setDuration(animDuration);
        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration) animOut.setDuration(animDuration);
        setOutAnimation(animOut);
    }
}
