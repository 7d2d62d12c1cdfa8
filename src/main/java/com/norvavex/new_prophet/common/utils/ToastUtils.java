/*
 * Shows toasts through one lazily created, shared Toast whose custom layout is inflated once on
 * the application context. Each later call only replaces the message text and duration before
 * showing, so rapid calls update the same toast instead of stacking new ones. Only
 * showToast(Context, CharSequence) skips empty text, turns <br> into line breaks and catches
 * exceptions. It also switches to com.mic.etoast2.Toast when AppForegroundUtils reports the app in
 * the background and the context is not an Application.
 */
package com.norvavex.new_prophet.common.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.base.BaseApplication;

public class ToastUtils {

    private static Toast toast;

    /**
     * The first call builds the view from R.layout.view_toast_layout and centres it. Later calls
     * look up R.id.message in the stored view, so that layout must keep that id.
     */
    private static Toast makeToast(CharSequence text, int duration) {
        if (toast == null) {
            toast = new Toast(BaseApplication.getAppContext());
            LayoutInflater inflate = (LayoutInflater) BaseApplication.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflate.inflate(R.layout.view_toast_layout, null);
            TextView tv = (TextView) view.findViewById(R.id.message);
            tv.setText(text);
            toast.setView(view);
            //居中显示
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            TextView tv = (TextView) toast.getView().findViewById(R.id.message);
            tv.setText(text);
        }
        //设置时间
        toast.setDuration(duration);
        return toast;
    }

    public static void showToast(Context context, CharSequence text) {
        try {
            if (context != null && !TextUtils.isEmpty(text)) {
                if (AppForegroundUtils.isAppOnForeground(context) || context instanceof Application) {
                    makeToast(text.toString().replace("<br>", "\n"), Toast.LENGTH_SHORT).show();
                } else {
                    com.mic.etoast2.Toast.makeText(context, text.toString().replace("<br>", "\n"), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToastResId(int resId) {
        makeToast(BaseApplication.getAppContext().getResources().getText(resId), Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String text) {
        makeToast(text, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(CharSequence text) {
        makeToast(text, Toast.LENGTH_LONG).show();
    }

    public static void showToastResIdLong(int resId) {
        makeToast(BaseApplication.getAppContext().getResources().getText(resId), Toast.LENGTH_LONG).show();
    }

    public static void showToast(CharSequence text, int duration) {
        makeToast(text, duration).show();
    }

    /**
     * Text comes from the given context's resources, but the toast itself is still built on the
     * application context.
     */
    public static void showToastResId(Context context, int resId, int duration) {
        makeToast(context.getResources().getText(resId), duration).show();
    }
}
