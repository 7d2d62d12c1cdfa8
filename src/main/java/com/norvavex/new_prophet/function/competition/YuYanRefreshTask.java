/*
 * Runnable bound to one YuYanDetailActivity through create; each run calls hideNoticeBanner on it
 * and does nothing else.
 */
package com.norvavex.new_prophet.function.competition;

final class YuYanRefreshTask implements Runnable {
    private final YuYanDetailActivity activity;

    private YuYanRefreshTask(YuYanDetailActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(YuYanDetailActivity activity) {
        return new YuYanRefreshTask(activity);
    }

    @Override
    public void run() {
        activity.hideNoticeBanner();
    }
}
