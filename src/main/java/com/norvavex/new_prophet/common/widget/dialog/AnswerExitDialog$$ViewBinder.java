/*
 * Binds five fields of AnswerExitDialog to views in its layout: the two text views, the two
 * buttons and the view_mid_one divider. It also returns an unbinder that clears all of them.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class AnswerExitDialog$$ViewBinder<T extends AnswerExitDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup; if a required view is missing, findRequiredView
    // throws before the unbinder is returned.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit'");
    target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
    // viewMidOne is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.view_mid_one, "field 'viewMidOne'");
    target.viewMidOne = view;
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'btnContinue'");
    target.btnContinue = finder.castView(view, R.id.btn_continue, "field 'btnContinue'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AnswerExitDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Only the first call clears the fields; after that the target is null, and any further call
     * throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This nulls exactly the five fields that bind assigned, so the dialog keeps no references to
     * views after unbinding.
     */
    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvContent = null;
      target.btnExit = null;
      target.viewMidOne = null;
      target.btnContinue = null;
    }
  }
}
