/*
 * Runnable bound to one SaiShiDetailActivity through create; each run calls resetNoticePosition on
 * that activity, on whatever thread runs it.
 */
package com.norvavex.new_prophet.function.competition;

final class DetailRefreshTask implements Runnable {
    private final SaiShiDetailActivity activity;

    private DetailRefreshTask(SaiShiDetailActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SaiShiDetailActivity activity) {
        return new DetailRefreshTask(activity);
    }

    @Override
    public void run() {
        activity.resetNoticePosition();
    }
}
