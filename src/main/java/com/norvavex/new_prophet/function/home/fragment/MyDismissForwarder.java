/*
 * Dialog dismiss listener that forwards the view captured by create, together with the dismissed
 * dialog, to the static MyFragment.onInitDialogDismiss. It holds no state besides that view.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.content.DialogInterface;
import android.view.View;

final class MyDismissForwarder implements DialogInterface.OnDismissListener {
  private final View view;

  private MyDismissForwarder(View view) {
    this.view = view;
  }

  public static DialogInterface.OnDismissListener create(View view) {
    return new MyDismissForwarder(view);
  }

  @Override public void onDismiss(DialogInterface p0) {
    MyFragment.onInitDialogDismiss(view, p0);
  }
}
