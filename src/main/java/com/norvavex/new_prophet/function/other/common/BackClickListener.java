/*
 * Forwards clicks on a view to the activity's back handler and keeps a reference to that activity
 * for as long as the listener lives.
 */
package com.norvavex.new_prophet.function.other.common;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
  private final GeneralWebViewActivity activity;

  private BackClickListener(GeneralWebViewActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    activity.onBackClicked(view);
  }

  public static View.OnClickListener create(GeneralWebViewActivity activity) {
    return new BackClickListener(activity);
  }
}
