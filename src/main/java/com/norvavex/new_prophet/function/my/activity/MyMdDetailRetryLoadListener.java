/*
 * Load-more callback for a BaseQuickAdapter list that sends each next-page request to
 * MyMdDetailActivity.refreshUsePage. It has the same shape as MyMdDetailLoadMoreListener but
 * drives the other page method.
 */
package com.norvavex.new_prophet.function.my.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MyMdDetailRetryLoadListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final MyMdDetailActivity activity;

    private MyMdDetailRetryLoadListener(MyMdDetailActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(MyMdDetailActivity activity) {
        return new MyMdDetailRetryLoadListener(activity);
    }

    @Override
    public void onLoadMoreRequested() {
        activity.refreshUsePage();
    }
}
