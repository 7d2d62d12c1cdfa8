package com.norvavex.new_prophet.function.competition;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * When run, this Runnable calls resetNoticePosition on the activity it holds until it is dropped.
 */
final class DetailRefreshTask implements Runnable {
    private final SaiShiDetailActivity activity;

    private DetailRefreshTask(SaiShiDetailActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(SaiShiDetailActivity activity) {
        return new DetailRefreshTask(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        activity.resetNoticePosition();
    }
}
