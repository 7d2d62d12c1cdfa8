/*
 * Builds a white title bar in code from three TextViews made by addText: a back text pinned left,
 * a title centred, and a right action text that starts hidden. The setters only change the text,
 * visibility or click listener of one of those views, and no text reacts to clicks until a
 * listener is set.
 */
package com.norvavex.new_prophet.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A title bar with a back text on the left, the title in the middle and an optional action text
 * on the right.
 */
public class NormalTitleBar extends RelativeLayout {

    private final TextView tvBack;
    private final TextView tvTitle;
    private final TextView tvRight;

    public NormalTitleBar(Context context) {
        this(context, null);
    }

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFFFFF);
        // 15 dp converted to pixels for the screen's density, used as left and right padding of
        // all three texts; at a density of 2 this gives 30 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        tvBack = addText("< 返回", padding, ALIGN_PARENT_LEFT);
        tvTitle = addText("", padding, CENTER_IN_PARENT);
        tvTitle.setTextSize(18);
        tvRight = addText("", padding, ALIGN_PARENT_RIGHT);
        // GONE until setRightTitleVisibility(true), so the empty right text takes no room.
        tvRight.setVisibility(GONE);
    }

    /**
     * Each text fills the bar's height and wraps its width; rule is the RelativeLayout rule that
     * places it, such as ALIGN_PARENT_LEFT.
     */
    private TextView addText(String text, int padding, int rule) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFF333333);
        view.setTextSize(15);
        view.setGravity(Gravity.CENTER);
        view.setPadding(padding, 0, padding, 0);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.addRule(rule);
        addView(view, params);
        return view;
    }

    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden back text leaves no gap.
     */
    public void setTvLeftVisiable(boolean visible) {
        tvBack.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnBackListener(OnClickListener listener) {
        tvBack.setOnClickListener(listener);
    }

    public void setRightTitle(String title) {
        tvRight.setText(title);
    }

    public void setRightTitleVisibility(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRightTextListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}
