/*
 * Wraps one SaiShiDetailActivity$2 callback as a Runnable; each run calls its runPending and does
 * nothing else.
 */
package com.norvavex.new_prophet.function.competition;

final class DetailRunnable implements Runnable {
    private final SaiShiDetailActivity$2 callback;

    private DetailRunnable(SaiShiDetailActivity$2 callback) {
        this.callback = callback;
    }

    public static Runnable create(SaiShiDetailActivity$2 callback) {
        return new DetailRunnable(callback);
    }

    @Override
    public void run() {
        callback.runPending();
    }
}
