/*
 * Wraps AnswerQuestionActivity$6.runThirdStep in a Runnable built through create. The step can
 * then be posted or scheduled, and it runs on whichever thread executes it.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

final class AnswerQuestionThirdStepRunnable implements Runnable {
  private final AnswerQuestionActivity$6 activity;

  private AnswerQuestionThirdStepRunnable(AnswerQuestionActivity$6 activity) {
    this.activity = activity;
  }

  public static Runnable create(AnswerQuestionActivity$6 activity) {
    return new AnswerQuestionThirdStepRunnable(activity);
  }

  @Override
  public void run() {
    activity.runThirdStep();
  }
}
