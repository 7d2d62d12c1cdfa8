package com.norvavex.new_prophet.common.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that drops emoji (characters outside the basic plane and other symbols) from what is
 * typed or pasted; the rest of the input is kept.
 */
public class NoEmojiEditText extends EditText {

    public NoEmojiEditText(Context context) {
        this(context, null);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added to the filters of the layout (such as maxLength), not in their place.
        InputFilter[] filters = getFilters();
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = new EmojiFilter();
        setFilters(all);
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = new StringBuilder();
            boolean dropped = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (Character.isSurrogate(c) || Character.getType(c) == Character.OTHER_SYMBOL) {
                    dropped = true;
                } else {
                    kept.append(c);
                }
            }
            // null keeps the source as it is.
            return dropped ? kept : null;
        }
    }
}
