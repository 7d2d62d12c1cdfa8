/*
 * Relays every layout change of a view to the activity's hideQqBrowserView, passing the new and
 * old bounds unchanged. The activity attaches it to its window's decor view, so the hide check
 * reruns after each layout pass.
 */
package com.norvavex.new_prophet.function.other.common;

import android.view.View;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
  private final GeneralWebViewActivity activity;

  private LayoutChangeListener(GeneralWebViewActivity activity) {
    this.activity = activity;
  }

  @Override public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft,
      int oldTop, int oldRight, int oldBottom) {
    activity.hideQqBrowserView(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
  }

  public static View.OnLayoutChangeListener create(GeneralWebViewActivity activity) {
    return new LayoutChangeListener(activity);
  }
}
