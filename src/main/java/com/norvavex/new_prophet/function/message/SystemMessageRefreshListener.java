/*
 * Forwards SwipeRefreshLayout's pull gesture to SystemMessageActivity.reload, which restarts at
 * page 1.
 */
package com.norvavex.new_prophet.function.message;

import android.support.v4.widget.SwipeRefreshLayout;

final class SystemMessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final SystemMessageActivity activity;

  private SystemMessageRefreshListener(SystemMessageActivity activity) {
    this.activity = activity;
  }

  /**
   * 刷新数据
   */
  @Override
  public void onRefresh() {
    activity.reload();
  }

  /**
   * Factory used by initView to build the listener.
   */
  public static SwipeRefreshLayout.OnRefreshListener create(SystemMessageActivity activity) {
    return new SystemMessageRefreshListener(activity);
  }
}
