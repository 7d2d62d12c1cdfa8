package com.norvavex.new_prophet.function.my.activity;

import android.content.DialogInterface;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Dialog button handler that hands the dialog and the pressed button code to onExitConfirmed. It
 * holds the activity while the dialog keeps it.
 */
final class EditUserReferenceClickListener implements DialogInterface.OnClickListener {
  private final EditUserReferenceActivity activity;

  private EditUserReferenceClickListener(EditUserReferenceActivity activity) {
    this.activity = activity;
  }

  public static DialogInterface.OnClickListener create(EditUserReferenceActivity activity) {
    return new EditUserReferenceClickListener(activity);
  }

  @Override
  @LambdaForm$Hidden
  public void onClick(DialogInterface dialog, int which) {
    activity.onExitConfirmed(dialog, which);
  }
}
