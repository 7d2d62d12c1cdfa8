/*
 * Load-more callback for a BaseQuickAdapter list. When the adapter asks for the next page, it
 * calls MyMdDetailActivity.refreshGetPage, so all paging logic stays in the activity.
 */
package com.norvavex.new_prophet.function.my.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class MyMdDetailLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    private final MyMdDetailActivity activity;

    private MyMdDetailLoadMoreListener(MyMdDetailActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(MyMdDetailActivity activity) {
        return new MyMdDetailLoadMoreListener(activity);
    }

    @Override
    public void onLoadMoreRequested() {
        activity.refreshGetPage();
    }
}
