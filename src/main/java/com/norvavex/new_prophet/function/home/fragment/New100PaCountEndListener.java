/*
 * Countdown finish listener that calls reload on the New100PaFragment given to create whenever
 * SaiShiCountDown invokes countEnd. This lets that fragment refresh once a countdown ends.
 */
package com.norvavex.new_prophet.function.home.fragment;

import com.norvavex.new_prophet.common.widget.SaiShiCountDown;

final class New100PaCountEndListener implements SaiShiCountDown.FinishListener {
  private final New100PaFragment fragment;

  private New100PaCountEndListener(New100PaFragment fragment) {
    this.fragment = fragment;
  }

  public static SaiShiCountDown.FinishListener create(New100PaFragment fragment) {
    return new New100PaCountEndListener(fragment);
  }

  @Override public void countEnd() {
    fragment.reload();
  }
}
