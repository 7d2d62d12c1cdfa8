/*
 * Passes an area picker's selection to EditUserReferenceActivity.onAreaSelected unchanged: the
 * first picked entity and both index arrays arrive exactly as DialogPick delivers them. The
 * activity is captured once, in create.
 */
package com.norvavex.new_prophet.function.my.activity;

import com.norvavex.new_prophet.common.widget.dialogpick.DialogPick;
import com.norvavex.new_prophet.common.widget.dialogpick.entity.IRegisterEntity;

final class EditUserReferenceAreaPickListener implements DialogPick.OnAreaPickSelectListener {
  private final EditUserReferenceActivity activity;

  private EditUserReferenceAreaPickListener(EditUserReferenceActivity activity) {
    this.activity = activity;
  }

  public static DialogPick.OnAreaPickSelectListener create(EditUserReferenceActivity activity) {
    return new EditUserReferenceAreaPickListener(activity);
  }

  @Override
  public void pickSelect(IRegisterEntity first, int[] index, int[] indexs) {
    activity.onAreaSelected(first, index, indexs);
  }
}
