/*
 * Holds one view, fixed at creation, and passes it to AnswerQuestionActivity$5.updateView when
 * run. This lets the update be posted or delayed without losing which view it targets.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

final class AnswerQuestionViewRunnable implements Runnable {
  private final AnswerQuestionActivity$5 activity;

  private final View view;

  private AnswerQuestionViewRunnable(AnswerQuestionActivity$5 activity, View view) {
    this.activity = activity;
    this.view = view;
  }

  public static Runnable create(AnswerQuestionActivity$5 activity, View view) {
    return new AnswerQuestionViewRunnable(activity, view);
  }

  @Override
  public void run() {
    activity.updateView(view);
  }
}
