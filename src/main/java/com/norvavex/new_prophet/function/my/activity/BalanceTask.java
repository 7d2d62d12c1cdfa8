/*
 * A Runnable whose run calls scrollToTop on the BalanceActivity passed to create, so the scroll
 * can be queued and run later.
 */
package com.norvavex.new_prophet.function.my.activity;

final class BalanceTask implements Runnable {
  private final BalanceActivity activity;

  private BalanceTask(BalanceActivity activity) {
    this.activity = activity;
  }

  public static Runnable create(BalanceActivity activity) {
    return new BalanceTask(activity);
  }

  @Override
  public void run() {
    activity.scrollToTop();
  }
}
