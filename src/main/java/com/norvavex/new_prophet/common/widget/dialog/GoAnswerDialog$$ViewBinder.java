/*
 * Binds three required text views of a GoAnswerDialog and routes clicks on its close icon and
 * confirm button to the dialog's click method. The clickable views have no fields on the dialog,
 * so InnerUnbinder keeps its own references to them. Its unbind sets the text fields to null and
 * removes both click listeners. bind needs the dialog's layout in place first, since each lookup
 * is required.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class GoAnswerDialog$$ViewBinder<T extends GoAnswerDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_one, "field 'tvTitleOne'");
    target.tvTitleOne = finder.castView(view, R.id.tv_title_one, "field 'tvTitleOne'");
    view = finder.findRequiredView(source, R.id.tv_title_two, "field 'tvTitleTwo'");
    target.tvTitleTwo = finder.castView(view, R.id.tv_title_two, "field 'tvTitleTwo'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // The message names the method rather than a field, because this view is looked up only to
    // attach the click handler.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'click'");
    unbinder.ivClose = view;
    // DebouncingOnClickListener drops a click that arrives right after another handled click, so a
    // fast double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'click'");
    unbinder.btnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.norvavex.new_prophet.common.widget.dialog.GoAnswerDialog> implements Unbinder {
    private T target;

    View ivClose;

    View btnSure;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitleOne = null;
      target.tvTitleTwo = null;
      target.tvContent = null;
      // Both listeners capture target, so removing them lets the dialog be released along with the
      // Unbinder.
      ivClose.setOnClickListener(null);
      btnSure.setOnClickListener(null);
    }
  }
}
