/*
 * Dialog dismiss listener that passes the view captured by create and the dismissed dialog to the
 * static MyFragment.onResumeDialogDismiss. It keeps no state beyond that view.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.content.DialogInterface;
import android.view.View;

final class MyDismissRefresher implements DialogInterface.OnDismissListener {
  private final View view;

  private MyDismissRefresher(View view) {
    this.view = view;
  }

  public static DialogInterface.OnDismissListener create(View view) {
    return new MyDismissRefresher(view);
  }

  @Override public void onDismiss(DialogInterface p0) {
    MyFragment.onResumeDialogDismiss(view, p0);
  }
}
