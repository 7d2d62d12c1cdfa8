/*
 * Forwards a click to AnswerPrizeActivity.showShareDialog and passes along the clicked view. The
 * private constructor means instances come only from the static create factory.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

final class AnswerPrizeClickListener implements View.OnClickListener {
  private final AnswerPrizeActivity activity;

  private AnswerPrizeClickListener(AnswerPrizeActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(AnswerPrizeActivity activity) {
    return new AnswerPrizeClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.showShareDialog(view);
  }
}
