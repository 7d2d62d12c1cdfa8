/*
 * Pull-to-refresh listener for a SwipeRefreshLayout. Each refresh gesture calls
 * MySaiShiActivity.reloadEnd, the End counterpart of MySaiShiRefreshListener, which calls
 * reloadDoing.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.support.v4.widget.SwipeRefreshLayout;

final class MySaiShiReloadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final MySaiShiActivity activity;

    private MySaiShiReloadRefreshListener(MySaiShiActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(MySaiShiActivity activity) {
        return new MySaiShiReloadRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.reloadEnd();
    }
}
