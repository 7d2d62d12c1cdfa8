/*
 * Connects AnswerCountDownDialog's tvCountdown field to the view with id tv_countdown through
 * ButterKnife's Finder, and returns an unbinder that clears that field again.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

/**
 * 答题倒计时
 */
public class AnswerCountDownDialog$$ViewBinder<T extends AnswerCountDownDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if tv_countdown is absent from the source, so a layout without it
    // fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown'");
    target.tvCountdown = finder.castView(view, R.id.tv_countdown, "field 'tvCountdown'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AnswerCountDownDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This unbinder can be used once: the target is nulled after clearing, so a second call throws
     * IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCountdown = null;
    }
  }
}
