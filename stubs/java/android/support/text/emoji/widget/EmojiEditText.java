/*
 * Stand-in for the support library's emoji widget android.support.text.emoji.widget.EmojiEditText
 * (com.android.support:support-emoji 28.0.0), which no registry here serves. Written from the
 * app's calls, not from the library's source.
 */
package android.support.text.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** A plain EditText: the platform draws emoji itself. */
public class EmojiEditText extends EditText {

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
