/*
 * Hands the date string chosen in a DialogPick date picker to
 * EditUserReferenceActivity.onBirthdaySelected; the string is passed on unparsed, so its format is
 * whatever the picker produces.
 */
package com.norvavex.new_prophet.function.my.activity;

import com.norvavex.new_prophet.common.widget.dialogpick.DialogPick;

final class EditUserReferenceDatePickListener implements DialogPick.OnDatePickSelectListener {
  private final EditUserReferenceActivity activity;

  private EditUserReferenceDatePickListener(EditUserReferenceActivity activity) {
    this.activity = activity;
  }

  public static DialogPick.OnDatePickSelectListener create(EditUserReferenceActivity activity) {
    return new EditUserReferenceDatePickListener(activity);
  }

  @Override
  public void pickSelect(String datePick) {
    activity.onBirthdaySelected(datePick);
  }
}
