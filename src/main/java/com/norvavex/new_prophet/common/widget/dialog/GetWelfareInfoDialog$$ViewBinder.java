/*
 * Binds six required views of a GetWelfareInfoDialog (the title, close icon, address, name, phone
 * and confirm button) into its fields. It returns an Unbinder that sets those fields back to null.
 * Calling bind before the dialog's layout is in place fails at the first lookup, since none of the
 * ids is optional. The InnerUnbinder keeps a reference to the dialog until its single unbind call.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class GetWelfareInfoDialog$$ViewBinder<T extends GetWelfareInfoDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing; castView throws
    // when the found view does not match the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_title_one, "field 'tvTitleOne'");
    target.tvTitleOne = finder.castView(view, R.id.tv_title_one, "field 'tvTitleOne'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.norvavex.new_prophet.common.widget.dialog.GetWelfareInfoDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the fields are reset makes a repeated unbind throw instead of
      // resetting again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitleOne = null;
      target.ivClose = null;
      target.tvAddress = null;
      target.tvName = null;
      target.tvPhone = null;
      target.btnSure = null;
    }
  }
}
