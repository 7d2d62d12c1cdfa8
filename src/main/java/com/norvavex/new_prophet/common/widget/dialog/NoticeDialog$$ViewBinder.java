/*
 * Wires each view field of a NoticeDialog to the view with the matching id in the dialog's layout,
 * and returns an Unbinder that later sets those same fields back to null. bind looks up and casts
 * the views in a fixed order. The returned InnerUnbinder holds the target until unbind is called,
 * and a second unbind call fails. The ids and fields in bind and in InnerUnbinder.unbind must
 * match the @BindView fields declared in NoticeDialog.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class NoticeDialog$$ViewBinder<T extends com.norvavex.new_prophet.common.widget.dialog.NoticeDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first but only returned after every lookup succeeds. If an id is
    // absent from the layout, findRequiredView throws, its message naming the field given as the
    // last argument, and no unbinder reaches the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.relative_close, "field 'relativeClose'");
    target.relativeClose = finder.castView(view, R.id.relative_close, "field 'relativeClose'");
    view = finder.findRequiredView(source, R.id.iv_pro, "field 'ivPro'");
    target.ivPro = finder.castView(view, R.id.iv_pro, "field 'ivPro'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view = finder.findRequiredView(source, R.id.tv_title_one, "field 'tvTitleOne'");
    target.tvTitleOne = finder.castView(view, R.id.tv_title_one, "field 'tvTitleOne'");
    view = finder.findRequiredView(source, R.id.iv_close_two, "field 'ivCloseTwo'");
    target.ivCloseTwo = finder.castView(view, R.id.iv_close_two, "field 'ivCloseTwo'");
    view = finder.findRequiredView(source, R.id.tv_title_two, "field 'tvTitleTwo'");
    target.tvTitleTwo = finder.castView(view, R.id.tv_title_two, "field 'tvTitleTwo'");
    // viewTopLine is declared as a plain View, so it is assigned without castView. Every other
    // field goes through castView, which checks the found view against the field's declared type.
    view = finder.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
    target.viewTopLine = view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.tv_input_notice, "field 'tvInputNotice'");
    target.tvInputNotice = finder.castView(view, R.id.tv_input_notice, "field 'tvInputNotice'");
    view = finder.findRequiredView(source, R.id.linear_input, "field 'linearInput'");
    target.linearInput = finder.castView(view, R.id.linear_input, "field 'linearInput'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_photo_name, "field 'tvPhotoName'");
    target.tvPhotoName = finder.castView(view, R.id.tv_photo_name, "field 'tvPhotoName'");
    view = finder.findRequiredView(source, R.id.linear_photo, "field 'linearPhoto'");
    target.linearPhoto = finder.castView(view, R.id.linear_photo, "field 'linearPhoto'");
    view = finder.findRequiredView(source, R.id.recycler_content, "field 'recyclerContent'");
    target.recyclerContent = finder.castView(view, R.id.recycler_content, "field 'recyclerContent'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view = finder.findRequiredView(source, R.id.iv_notice, "field 'ivNotice'");
    target.ivNotice = finder.castView(view, R.id.iv_notice, "field 'ivNotice'");
    return unbinder;
  }

  /**
   * Kept as a separate protected factory so a subclass binder can return its own InnerUnbinder;
   * bind always gets its unbinder from here.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.norvavex.new_prophet.common.widget.dialog.NoticeDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null after the first call makes the null check reject any later call, so
     * the fields are cleared at most once per bind.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same seventeen fields that bind assigned, dropping the dialog's references to its
     * views.
     */
    protected void unbind(T target) {
      target.relativeClose = null;
      target.ivPro = null;
      target.ivClose = null;
      target.tvTitleOne = null;
      target.ivCloseTwo = null;
      target.tvTitleTwo = null;
      target.viewTopLine = null;
      target.tvContent = null;
      target.edtContent = null;
      target.tvInputNotice = null;
      target.linearInput = null;
      target.ivPhoto = null;
      target.tvPhotoName = null;
      target.linearPhoto = null;
      target.recyclerContent = null;
      target.btnSure = null;
      target.ivNotice = null;
    }
  }
}
