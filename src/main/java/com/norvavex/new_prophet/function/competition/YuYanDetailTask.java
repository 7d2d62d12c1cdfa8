/*
 * Wraps a YuYanDetailActivity.DetailCallback in a Runnable that calls its execute when run. create
 * is the only way to build one, because the constructor is private.
 */
package com.norvavex.new_prophet.function.competition;

final class YuYanDetailTask implements Runnable {
    private final YuYanDetailActivity.DetailCallback callback;

    private YuYanDetailTask(YuYanDetailActivity.DetailCallback callback) {
        this.callback = callback;
    }

    public static Runnable create(YuYanDetailActivity.DetailCallback callback) {
        return new YuYanDetailTask(callback);
    }

    @Override
    public void run() {
        this.callback.execute();
    }
}
