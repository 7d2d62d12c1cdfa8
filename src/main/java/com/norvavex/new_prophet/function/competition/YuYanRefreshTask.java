package com.norvavex.new_prophet.function.competition;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * When run, this Runnable hides the notice banner of the YuYanDetailActivity it holds.
 */
final class YuYanRefreshTask implements Runnable {
    private final YuYanDetailActivity activity;

    private YuYanRefreshTask(YuYanDetailActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(YuYanDetailActivity activity) {
        return new YuYanRefreshTask(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        activity.hideNoticeBanner();
    }
}
