/*
 * Countdown finish listener. When SaiShiCountDown reports countEnd, it calls reloadData on the
 * JCSFragment held since create, so the end of a countdown triggers that fragment's reload.
 */
package com.norvavex.new_prophet.function.home.fragment;

import com.norvavex.new_prophet.common.widget.SaiShiCountDown;

final class JcsCountEndListener implements SaiShiCountDown.FinishListener {
  private final JCSFragment fragment;

  private JcsCountEndListener(JCSFragment fragment) {
    this.fragment = fragment;
  }

  public static SaiShiCountDown.FinishListener create(JCSFragment fragment) {
    return new JcsCountEndListener(fragment);
  }

  @Override public void countEnd() {
    fragment.reloadData();
  }
}
