/*
 * Delivers a DialogPick sex choice, both the sex string and the where value, to
 * EditUserReferenceActivity.onSexSelected on the activity that create captured when it built this
 * listener.
 */
package com.norvavex.new_prophet.function.my.activity;

import com.norvavex.new_prophet.common.widget.dialogpick.DialogPick;

final class EditUserReferenceSexSelectListener implements DialogPick.OnSexSelectListener {
  private final EditUserReferenceActivity activity;

  private EditUserReferenceSexSelectListener(EditUserReferenceActivity activity) {
    this.activity = activity;
  }

  public static DialogPick.OnSexSelectListener create(EditUserReferenceActivity activity) {
    return new EditUserReferenceSexSelectListener(activity);
  }

  @Override
  public void pickSelect(String sex, int where) {
    activity.onSexSelected(sex, where);
  }
}
