/*
 * Stand-in for the support library's emoji widget android.support.text.emoji.widget.EmojiTextView
 * (com.android.support:support-emoji 28.0.0), which no registry here serves. Written from the
 * app's calls, not from the library's source.
 */
package android.support.text.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A plain TextView: the platform draws emoji itself. */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
