/*
 * Adapts a SaiShiCountDown finish callback to the detail screen: when countEnd fires, the
 * SaiShiDetailActivity given to create is told to reloadData.
 */
package com.norvavex.new_prophet.function.competition;

import com.norvavex.new_prophet.common.widget.SaiShiCountDown;

final class CountdownFinishListener implements SaiShiCountDown.FinishListener {
    private final SaiShiDetailActivity activity;

    private CountdownFinishListener(SaiShiDetailActivity activity) {
        this.activity = activity;
    }

    public static SaiShiCountDown.FinishListener create(SaiShiDetailActivity activity) {
        return new CountdownFinishListener(activity);
    }

    @Override
    public void countEnd() {
        activity.reloadData();
    }
}
