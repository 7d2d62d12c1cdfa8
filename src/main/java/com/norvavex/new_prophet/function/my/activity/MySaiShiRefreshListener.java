/*
 * Pull-to-refresh listener for a SwipeRefreshLayout. Each refresh gesture calls
 * MySaiShiActivity.reloadDoing, matching MySaiShiLoadMoreListener, which calls loadMoreDoing.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.support.v4.widget.SwipeRefreshLayout;

final class MySaiShiRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final MySaiShiActivity activity;

    private MySaiShiRefreshListener(MySaiShiActivity activity) {
        this.activity = activity;
    }

    public static SwipeRefreshLayout.OnRefreshListener create(MySaiShiActivity activity) {
        return new MySaiShiRefreshListener(activity);
    }

    @Override
    public void onRefresh() {
        activity.reloadDoing();
    }
}
