/*
 * Load-more callback that answers each next-page request from a BaseQuickAdapter by calling
 * MySaiShiActivity.loadMoreEnd. The activity keeps the paging state; this object holds only the
 * activity reference.
 */
package com.norvavex.new_prophet.function.my.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MySaiShiFirstPageLoadListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final MySaiShiActivity activity;

    private MySaiShiFirstPageLoadListener(MySaiShiActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(MySaiShiActivity activity) {
        return new MySaiShiFirstPageLoadListener(activity);
    }

    @Override
    public void onLoadMoreRequested() {
        activity.loadMoreEnd();
    }
}
