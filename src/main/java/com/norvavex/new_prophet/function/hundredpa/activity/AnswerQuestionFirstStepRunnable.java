/*
 * Wraps AnswerQuestionActivity$6.runFirstStep in a Runnable built through create. The step can
 * then be posted or scheduled, and it runs on whichever thread executes it.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

final class AnswerQuestionFirstStepRunnable implements Runnable {
  private final AnswerQuestionActivity$6 activity;

  private AnswerQuestionFirstStepRunnable(AnswerQuestionActivity$6 activity) {
    this.activity = activity;
  }

  public static Runnable create(AnswerQuestionActivity$6 activity) {
    return new AnswerQuestionFirstStepRunnable(activity);
  }

  @Override
  public void run() {
    activity.runFirstStep();
  }
}
