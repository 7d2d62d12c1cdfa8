/*
 * Slides a view in or out by animating its top margin between minus its height and 0, fading its
 * alpha to match, through one lazily created singleton. expand and collapse post the work to the
 * view so its height is read after layout. The single animator field holds only the latest
 * animation, and that is the one cancelAnimation stops.
 */
package com.norvavex.new_prophet.common.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class ViewSlideHelper {

    private static ViewSlideHelper instance;
    private ValueAnimator animator;

    public static ViewSlideHelper getInstance() {
        if (instance == null) {
            synchronized (ViewSlideHelper.class) {
                if (instance == null) {
                    instance = new ViewSlideHelper();
                }
            }
        }
        return instance;
    }

    private ViewSlideHelper() {
    }

    /**
     * 展开View
     */
    public void expand(View v) {
        if (v != null) {
            v.post(() -> animateExpand(v));
        }
    }

    void animateExpand(View v) {
        animator = createAnimator(v, -v.getHeight(), 0);
        animator.start();
    }

    /**
     * 收缩View
     */
    public void collapse(View v) {
        if (v != null) {
            v.post(() -> animateCollapse(v));
        }
    }

    void animateCollapse(View v) {
        animator = createAnimator(v, 0, -v.getHeight());
        animator.start();
    }

    /**
     * The view's layout params must be MarginLayoutParams. Alpha is 1 at margin 0 and 0 at full
     * offset: for height 200, margin -50 gives (200-50)/200 = 0.75. Each run lasts 500 ms.
     */
    private ValueAnimator createAnimator(final View view, int start, int end) {
        final int maxValue = Math.abs(start) > Math.abs(end) ? Math.abs(start) : Math.abs(end);
        animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(500);

        animator.addUpdateListener(animation -> {
            if (view != null) {
                int curtValue = (Integer) animation.getAnimatedValue();
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                layoutParams.topMargin = curtValue;
                view.setLayoutParams(layoutParams);
                view.setAlpha((maxValue - Math.abs(curtValue)) * 1.0f / maxValue);
            }
        });

        return animator;
    }

    /**
     * 取消动画
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

}
