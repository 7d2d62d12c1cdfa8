package com.norvavex.new_prophet.common.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Sets a TextView's compound drawables at their own sizes (TextView.setCompoundDrawables needs the
 * bounds set first).
 */
public class DrawableUtils {

    public static void setCompoundDrawables(TextView textView, Drawable left, Drawable top, Drawable right, Drawable bottom) {
        for (Drawable drawable : new Drawable[]{left, top, right, bottom}) {
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
        textView.setCompoundDrawables(left, top, right, bottom);
    }
}
