/*
 * Shows a two-entry drop-down menu inflated from layout_home_more_menu. Tapping either entry
 * closes the popup, then calls record or rewardList on the MoreItemListener, if one has been set.
 * The popup is focusable and outside-touchable, so a tap elsewhere also closes it. Both
 * showAsDropDown overrides place the window under the anchor by hand with showAtLocation on some
 * platform levels, and let PopupWindow place it otherwise.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvavex.new_prophet.R;

public class HomeMorePopWindow extends PopupWindow {

    /**
     * Null until setMoreItemListener is called; while null, tapping an entry only closes the
     * popup.
     */
    private MoreItemListener moreItemListener;

    public HomeMorePopWindow(Context context) {
        this(context, null);
    }

    public HomeMorePopWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeMorePopWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.layout_home_more_menu, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable(0x6C0000));
        TextView tv_pass_record = (TextView) contentView.findViewById(R.id.tv_pass_record);
        TextView tv_reward_list = (TextView) contentView.findViewById(R.id.tv_reward_list);

        // The popup is dismissed before the callback runs, whether or not a listener is set.
        tv_pass_record.setOnClickListener(v -> {
            dismiss();
            if (moreItemListener != null) {
                moreItemListener.record();
            }
        });
        tv_reward_list.setOnClickListener(v -> {
            dismiss();
            if (moreItemListener != null) {
                moreItemListener.rewardList();
            }
        });
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // From N on, the position is built from the anchor's screen coordinates: x is its left
        // edge plus xoff, and y is its bottom edge plus yoff. For example, an anchor at (40, 200)
        // with height 48 and offsets (0, 8) puts the popup's top-left at (40, 256).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + xoff, location[1] + anchor.getHeight() + yoff);
        } else {
            super.showAsDropDown(anchor, xoff, yoff);
        }

    }

    @Override
    public void showAsDropDown(View anchor) {
        // Only on exactly N is the anchor's in-window position used, with the popup placed at the
        // anchor's bottom-left corner; every other level uses PopupWindow's own placement.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + anchor.getHeight());
        } else {
            super.showAsDropDown(anchor);
        }
    }

    public void setMoreItemListener(MoreItemListener moreItemListener) {
        this.moreItemListener = moreItemListener;
    }

    /**
     * One callback per menu entry, each called after the popup has been dismissed.
     */
    public interface MoreItemListener {
        void record();

        void rewardList();
    }
}
