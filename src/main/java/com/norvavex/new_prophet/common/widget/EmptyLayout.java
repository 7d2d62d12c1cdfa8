package com.norvavex.new_prophet.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stands over a page that may fail to load: empty until setEmptyType says what went wrong, then
 * shown with a line of text about it.
 */
public class EmptyLayout extends FrameLayout {

    /** The page's content could not be loaded. */
    public static final int LOAD_FAILED = 1;

    private final TextView messageView;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        messageView = new TextView(context);
        messageView.setTextColor(0xFF999999);
        messageView.setTextSize(15);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setEmptyType(int type) {
        if (type == LOAD_FAILED) {
            messageView.setText("加载失败，请稍后再试");
            setVisibility(VISIBLE);
        } else {
            messageView.setText("");
        }
    }
}
