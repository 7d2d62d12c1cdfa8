/*
 * Runnable bound to one YuYanDetailActivity through create; each run calls hideKeyboard on it and
 * does nothing else.
 */
package com.norvavex.new_prophet.function.competition;

final class YuYanLoadTask implements Runnable {
    private final YuYanDetailActivity activity;

    private YuYanLoadTask(YuYanDetailActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(YuYanDetailActivity activity) {
        return new YuYanLoadTask(activity);
    }

    @Override
    public void run() {
        activity.hideKeyboard();
    }
}
