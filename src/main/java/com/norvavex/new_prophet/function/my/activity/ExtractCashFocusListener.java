/*
 * Focus listener that forwards every focus change of the view it is attached to, with that view
 * and the new focus state, to ExtractCashActivity.onAccountFocusChanged.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.view.View;

final class ExtractCashFocusListener implements View.OnFocusChangeListener {

    private final ExtractCashActivity activity;

    private ExtractCashFocusListener(ExtractCashActivity activity) {
        this.activity = activity;
    }

    public static View.OnFocusChangeListener create(ExtractCashActivity activity) {
        return new ExtractCashFocusListener(activity);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.onAccountFocusChanged(v, hasFocus);
    }
}
