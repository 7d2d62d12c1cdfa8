/*
 * Runnable that calls onPostedRun on the MySaiShiActivity$4 callback it was created with, so that
 * callback's work can be passed along as a Runnable.
 */
package com.norvavex.new_prophet.function.my.activity;

final class MySaiShiRunnable implements Runnable {

    private final MySaiShiActivity$4 callback;

    private MySaiShiRunnable(MySaiShiActivity$4 callback) {
        this.callback = callback;
    }

    public static Runnable create(MySaiShiActivity$4 callback) {
        return new MySaiShiRunnable(callback);
    }

    @Override
    public void run() {
        callback.onPostedRun();
    }
}
