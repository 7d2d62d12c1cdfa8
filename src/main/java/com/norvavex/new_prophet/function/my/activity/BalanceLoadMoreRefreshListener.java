/*
 * Turns each BaseQuickAdapter load-more request into a call to reloadRecordList on the
 * BalanceActivity captured by create, so the record list fetches its next batch.
 */
package com.norvavex.new_prophet.function.my.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class BalanceLoadMoreRefreshListener implements BaseQuickAdapter.RequestLoadMoreListener {
  private final BalanceActivity activity;

  private BalanceLoadMoreRefreshListener(BalanceActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.RequestLoadMoreListener create(BalanceActivity activity) {
    return new BalanceLoadMoreRefreshListener(activity);
  }

  @Override
  public void onLoadMoreRequested() {
    activity.reloadRecordList();
  }
}
