/*
 * Bridges BaseQuickAdapter item clicks to AuditQuestionActivity.onItemClick, passing the adapter,
 * the clicked view and the position unchanged. The listener holds a strong reference to the
 * activity for as long as the adapter keeps it.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class AuditQuestionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
  private final AuditQuestionActivity activity;

  private AuditQuestionItemClickListener(AuditQuestionActivity activity) {
    this.activity = activity;
  }

  public static BaseQuickAdapter.OnItemClickListener create(AuditQuestionActivity activity) {
    return new AuditQuestionItemClickListener(activity);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    activity.onItemClick(adapter, view, position);
  }
}
