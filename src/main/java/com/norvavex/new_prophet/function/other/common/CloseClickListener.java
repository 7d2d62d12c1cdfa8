/*
 * Forwards clicks on a view to the activity's close handler, which finishes the activity; the
 * listener holds the activity it was created for.
 */
package com.norvavex.new_prophet.function.other.common;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
  private final GeneralWebViewActivity activity;

  private CloseClickListener(GeneralWebViewActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onCloseClicked(view);
  }

  public static View.OnClickListener create(GeneralWebViewActivity activity) {
    return new CloseClickListener(activity);
  }
}
