package com.norvavex.new_prophet.common.widget;

import android.content.Context;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that breaks plain text at the last character that fits on each line, instead of at
 * word boundaries, so mixed Chinese and Latin text fills every line to the edge.
 */
public class AutoSplitTextView extends TextView {

    public AutoSplitTextView(Context context) {
        this(context, null);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        CharSequence text = getText();
        // Styled text keeps its spans and its own breaks.
        if (width <= 0 || text instanceof Spanned) {
            return;
        }
        String split = split(text.toString(), getPaint(), width);
        // The new text lays out again; the second pass finds nothing left to split.
        if (!split.contentEquals(text)) {
            setText(split);
        }
    }

    private static String split(String text, TextPaint paint, int width) {
        StringBuilder lines = new StringBuilder();
        String[] paragraphs = text.replaceAll("\r", "").split("\n", -1);
        for (int p = 0; p < paragraphs.length; p++) {
            String rest = paragraphs[p];
            while (paint.measureText(rest) > width) {
                int count = Math.max(1, paint.breakText(rest, true, width, null));
                lines.append(rest, 0, count).append('\n');
                rest = rest.substring(count);
            }
            lines.append(rest);
            if (p < paragraphs.length - 1) {
                lines.append('\n');
            }
        }
        return lines.toString();
    }
}
