/*
 * Adapts an RxJava Action1 to AnswerQuestionActivity.playAudio. Each emitted value is cast to
 * Integer before it is passed on, so a value of any other type fails with ClassCastException.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import rx.functions.Action1;

final class AnswerQuestionCallback implements Action1 {
  private final AnswerQuestionActivity activity;

  private AnswerQuestionCallback(AnswerQuestionActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(AnswerQuestionActivity activity) {
    return new AnswerQuestionCallback(activity);
  }

  @Override
  public void call(Object object) {
    activity.playAudio((Integer) object);
  }
}
