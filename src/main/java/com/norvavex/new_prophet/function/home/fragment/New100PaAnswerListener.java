/*
 * GoAnswerDialog listener whose go callback calls startAnswer on the New100PaFragment given to
 * create. The dialog's go action is therefore handled entirely by that fragment method.
 */
package com.norvavex.new_prophet.function.home.fragment;

import com.norvavex.new_prophet.common.widget.dialog.GoAnswerDialog;

final class New100PaAnswerListener implements GoAnswerDialog.AnswerListener {
  private final New100PaFragment fragment;

  private New100PaAnswerListener(New100PaFragment fragment) {
    this.fragment = fragment;
  }

  public static GoAnswerDialog.AnswerListener create(New100PaFragment fragment) {
    return new New100PaAnswerListener(fragment);
  }

  @Override public void go() {
    fragment.startAnswer();
  }
}
