/*
 * Runnable that binds two strings at creation and, when run, passes them to
 * RealNameAuthActivity.uploadAuth, so the call can be deferred with its arguments fixed.
 */
package com.norvavex.new_prophet.function.my.activity;

final class RealNameAuthRunnable implements Runnable {

    private final RealNameAuthActivity activity;
    /**
     * Order matters: firstValue becomes uploadAuth's first argument and secondValue its second.
     */
    private final String firstValue;
    private final String secondValue;

    private RealNameAuthRunnable(RealNameAuthActivity activity, String firstValue, String secondValue) {
        this.activity = activity;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public static Runnable create(RealNameAuthActivity activity, String firstValue, String secondValue) {
        return new RealNameAuthRunnable(activity, firstValue, secondValue);
    }

    @Override
    public void run() {
        activity.uploadAuth(firstValue, secondValue);
    }
}
