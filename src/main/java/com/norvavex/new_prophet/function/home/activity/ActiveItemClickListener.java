/*
 * Turns an activity dialog's item click into a call back to NewMainActivity. It carries the
 * ActiveEntity captured at creation, so each listener reports the entity it was built for.
 */
package com.norvavex.new_prophet.function.home.activity;

import com.norvavex.new_prophet.common.widget.dialog.ActivityDialog;
import com.norvavex.new_prophet.function.home.bean.ActiveEntity;

final class ActiveItemClickListener implements ActivityDialog.ItemListener {
  private final NewMainActivity activity;

  private final ActiveEntity entity;

  private ActiveItemClickListener(NewMainActivity activity, ActiveEntity entity) {
    this.activity = activity;
    this.entity = entity;
  }

  public static ActivityDialog.ItemListener create(NewMainActivity activity, ActiveEntity entity) {
    return new ActiveItemClickListener(activity, entity);
  }

  @Override
  public void itemClick() {
    // Hands the captured entity back to the activity unchanged.
    activity.onActiveClick(entity);
  }
}
