package com.norvavex.new_prophet.common.widget;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.norvavex.new_prophet.common.utils.ToastUtils;

/**
 * Keeps an input at most maxLength characters long: text beyond it is cut off and the given
 * message is shown as a toast.
 */
public class WatcherText implements TextWatcher {

    private final Activity activity;
    private final NoEmojiEditText editText;
    private final int maxLength;
    private final String message;

    public WatcherText(Activity activity, NoEmojiEditText editText, int maxLength, String message) {
        this.activity = activity;
        this.editText = editText;
        this.maxLength = maxLength;
        this.message = message;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // The shortened text comes back here once more, now within the limit.
            editText.setText(s.subSequence(0, maxLength));
            editText.setSelection(maxLength);
            ToastUtils.showToast(activity, message);
        }
    }
}
