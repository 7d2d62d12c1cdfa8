/*
 * Forwards the adapter's load-more callback to SystemMessageActivity.loadMore, using the activity
 * passed to create.
 */
package com.norvavex.new_prophet.function.message;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class SystemMessageLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
  private final SystemMessageActivity activity;

  private SystemMessageLoadMoreListener(SystemMessageActivity activity) {
    this.activity = activity;
  }

  /**
   * 加载更多数据
   */
  @Override
  public void onLoadMoreRequested() {
    activity.loadMore();
  }

  /**
   * Factory used by initView; the private constructor keeps construction here.
   */
  public static BaseQuickAdapter.RequestLoadMoreListener create(SystemMessageActivity activity) {
    return new SystemMessageLoadMoreListener(activity);
  }
}
