/*
 * Assigns the four views of a CreateExitDialog to its fields and returns an unbinder that nulls
 * them again. No click listeners are attached here, because the dialog sets its own on both
 * buttons. For that reason the unbinder keeps only the target and no view references. bind throws
 * if any id is missing from the source or if a view cannot be cast to its field's type.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class CreateExitDialog$$ViewBinder<T extends CreateExitDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only needs the target, because no view references are stored during binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit'");
    target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'btnContinue'");
    target.btnContinue = finder.castView(view, R.id.btn_continue, "field 'btnContinue'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CreateExitDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared only after the fields are nulled, so a repeat call is caught here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvContent = null;
      target.btnExit = null;
      // Only the fields are cleared; the listeners the dialog set on both buttons stay attached to
      // those views.
      target.btnContinue = null;
    }
  }
}
