/*
 * Shows a centred, full-width dialog holding one tappable image and a close icon. The constructor
 * sizes the window, inflates the layout and sets the image width to 80% of the screen width. It
 * also wires the clicks: the close icon dismisses the dialog, and a tap on the image goes to the
 * ItemListener. setData loads the picture from a URL or a resource through the PicassoUtil
 * singleton.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.utils.DebouncedClickListener;
import com.norvavex.new_prophet.common.utils.ScreenUtils;
import com.norvavex.new_prophet.common.widget.imageloader.PicassoUtil;

public class ActivityDialog extends Dialog {
    /**
     * Read only when the image is tapped, so it can be set before or after the dialog is shown;
     * while it is null, taps on the image do nothing.
     */
    private ItemListener itemListener;
    private ImageView ivActivity;

    public ActivityDialog(@NonNull Context context) {
        this(context, R.style.customDialog);
    }

    public ActivityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_activity, null);
        setContentView(view);
        ivActivity = view.findViewById(R.id.iv_activity);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        // The cast holds only while the image's parent in dialog_activity is a RelativeLayout; any
        // other parent throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivActivity.getLayoutParams();
        // The image width is fixed at 80% of the screen width, truncated to int; for example, a
        // 1080-pixel-wide screen gives (int)(1080 * 0.8) = 864.
        int measuredWidth = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8);
        layoutParams.width = measuredWidth;
        ivActivity.setLayoutParams(layoutParams);
        ivClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                dismiss();
            }
        });
        ivActivity.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (itemListener != null) {
                    itemListener.itemClick();
                }
            }
        });
    }

    /**
     * Hands the URL, the context and the image view to the PicassoUtil singleton, which fills
     * ivActivity; the null check skips loading if the layout had no iv_activity view.
     */
    public void setData(String url) {
        if (ivActivity != null) {
            PicassoUtil.getSingleton().with(getContext(), url, ivActivity);
        }
    }

    /**
     * Does the same as the URL overload but loads a drawable resource id.
     */
    public void setData(int resId) {
        if (ivActivity != null) {
            PicassoUtil.getSingleton().with(getContext(), resId, ivActivity);
        }
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        public void itemClick();
    }
}
