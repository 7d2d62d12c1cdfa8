/*
 * Focus listener that forwards each focus gain or loss of its view, with that view and the new
 * state, to RealNameAuthActivity.onIdCardFocusChanged.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.view.View;

final class RealNameAuthFocusListener implements View.OnFocusChangeListener {

    private final RealNameAuthActivity activity;

    private RealNameAuthFocusListener(RealNameAuthActivity activity) {
        this.activity = activity;
    }

    public static View.OnFocusChangeListener create(RealNameAuthActivity activity) {
        return new RealNameAuthFocusListener(activity);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.onIdCardFocusChanged(v, hasFocus);
    }
}
