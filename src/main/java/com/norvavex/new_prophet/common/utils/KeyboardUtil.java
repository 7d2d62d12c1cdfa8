/*
 * Gets the InputMethodManager from a view's context to hide the keyboard from that view's window
 * or to show it for that view. The other methods forward to these two.
 */
package com.norvavex.new_prophet.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtil {

    public static void hideKeyboard(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token tells the input method which window's keyboard to hide.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // Hides it from the activity's focused view, if any.
    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            hideKeyboard(view);
        }
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    public static void showKeyboard(View view) {
        // The view takes focus first, so that the input method serves this view. SHOW_IMPLICIT
        // marks the request as one the user did not explicitly make.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }
}
