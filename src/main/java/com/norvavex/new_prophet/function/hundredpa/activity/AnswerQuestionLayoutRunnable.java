/*
 * Captures a layout, a string and a text view when create is called, and hands all three to
 * AnswerQuestionActivity$5.updateLayout when run. The arguments sit in final fields, so the call
 * gets exactly the objects given to create, even if it runs long after.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

final class AnswerQuestionLayoutRunnable implements Runnable {
  private final AnswerQuestionActivity$5 activity;

  private final LinearLayout layout;

  private final String text;

  private final TextView view;

  private AnswerQuestionLayoutRunnable(AnswerQuestionActivity$5 activity, LinearLayout layout, String text,
      TextView view) {
    this.activity = activity;
    this.layout = layout;
    this.text = text;
    this.view = view;
  }

  public static Runnable create(AnswerQuestionActivity$5 activity, LinearLayout layout, String text,
      TextView view) {
    return new AnswerQuestionLayoutRunnable(activity, layout, text, view);
  }

  @Override
  public void run() {
    activity.updateLayout(layout, text, view);
  }
}
