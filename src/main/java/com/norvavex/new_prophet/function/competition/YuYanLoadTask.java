package com.norvavex.new_prophet.function.competition;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * When run, this Runnable only calls hideKeyboard on the YuYanDetailActivity it holds.
 */
final class YuYanLoadTask implements Runnable {
    private final YuYanDetailActivity activity;

    private YuYanLoadTask(YuYanDetailActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(YuYanDetailActivity activity) {
        return new YuYanLoadTask(activity);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        activity.hideKeyboard();
    }
}
