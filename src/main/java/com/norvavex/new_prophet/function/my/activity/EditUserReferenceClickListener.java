/*
 * Routes a DialogInterface button click, with its dialog and button id, to
 * EditUserReferenceActivity.onExitConfirmed; the dialog this listener is registered on decides
 * which buttons reach that method.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.content.DialogInterface;

final class EditUserReferenceClickListener implements DialogInterface.OnClickListener {
  private final EditUserReferenceActivity activity;

  private EditUserReferenceClickListener(EditUserReferenceActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(EditUserReferenceActivity activity) {
    return new EditUserReferenceClickListener(activity);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    activity.onExitConfirmed(dialog, which);
  }
}
