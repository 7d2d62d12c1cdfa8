/*
 * Wraps AnswerQuestionActivity$6.runSecondStep in a Runnable built through create. The step can
 * then be posted or scheduled, and it runs on whatever thread executes it.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

final class AnswerQuestionSecondStepRunnable implements Runnable {
  private final AnswerQuestionActivity$6 activity;

  private AnswerQuestionSecondStepRunnable(AnswerQuestionActivity$6 activity) {
    this.activity = activity;
  }

  public static Runnable create(AnswerQuestionActivity$6 activity) {
    return new AnswerQuestionSecondStepRunnable(activity);
  }

  @Override
  public void run() {
    activity.runSecondStep();
  }
}
