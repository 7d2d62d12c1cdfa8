/*
 * Forwards each load-more request from a BaseQuickAdapter list to reloadCashList on the
 * BalanceActivity given to create, which this listener keeps for its whole lifetime.
 */
package com.norvavex.new_prophet.function.my.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class BalanceLoadMoreNextListener implements BaseQuickAdapter.RequestLoadMoreListener {
  private final BalanceActivity activity;

  private BalanceLoadMoreNextListener(BalanceActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.RequestLoadMoreListener create(BalanceActivity activity) {
    return new BalanceLoadMoreNextListener(activity);
  }

  @Override
  public void onLoadMoreRequested() {
    activity.reloadCashList();
  }
}
