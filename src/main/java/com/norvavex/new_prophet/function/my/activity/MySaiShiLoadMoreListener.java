/*
 * Load-more callback that answers each next-page request from a BaseQuickAdapter by calling
 * MySaiShiActivity.loadMoreDoing. It is the Doing counterpart of MySaiShiFirstPageLoadListener,
 * which calls loadMoreEnd.
 */
package com.norvavex.new_prophet.function.my.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MySaiShiLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final MySaiShiActivity activity;

    private MySaiShiLoadMoreListener(MySaiShiActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(MySaiShiActivity activity) {
        return new MySaiShiLoadMoreListener(activity);
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadMoreDoing();
    }
}
