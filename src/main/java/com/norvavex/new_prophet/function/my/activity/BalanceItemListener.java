package com.norvavex.new_prophet.function.my.activity;

import com.norvavex.new_prophet.function.my.adapter.BalanceAdapter;
import com.norvavex.new_prophet.function.my.bean.BalanceEntity;

/**
 * One shared stateless instance that passes the tapped item to BalanceActivity.showRecordStatus. It
 * keeps no reference to any activity.
 */
final class BalanceItemListener implements BalanceAdapter.OnStatusClickListener {
  private static final BalanceItemListener INSTANCE = new BalanceItemListener();

  private BalanceItemListener() {
  }

  public static BalanceAdapter.OnStatusClickListener getInstance() {
    return INSTANCE;
  }

  @Override
  public void onStatusClick(BalanceEntity.ListBean item) {
    BalanceActivity.showRecordStatus(item);
  }
}
