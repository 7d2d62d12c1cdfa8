/*
 * Binds PlayRuleActivity's view fields to views found through a Finder and returns an unbinder
 * that undoes the binding. bindViews looks up each required id, casts it and stores it on the
 * target. It also attaches a debounced click listener to the back view that forwards to
 * target.click. The returned ViewUnbinder keeps the target and that back view, so unbind can
 * remove the listener and null every bound field. Unbind may run only once per bind.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class PlayRuleActivity$$ViewBinder<T extends PlayRuleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return (Unbinder)bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it can keep the back view whose listener must
    // be removed later.
    ViewUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this description when the id is missing from the source, so a
    // layout without tv_back stops binding here.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'click'");
    target.tvBack = (TextView) finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // Kept only so unbindViews can detach the click listener; the other views get no listener and
    // are not stored.
    unbinder.backView = view;
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tvOne'");
    target.tvOne = (TextView) finder.castView(view, R.id.tv_one, "field 'tvOne'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tvTwo'");
    target.tvTwo = (TextView) finder.castView(view, R.id.tv_two, "field 'tvTwo'");
    view = finder.findRequiredView(source, R.id.tv_three, "field 'tvThree'");
    target.tvThree = (TextView) finder.castView(view, R.id.tv_three, "field 'tvThree'");
    view = finder.findRequiredView(source, R.id.tv_four, "field 'tvFour'");
    target.tvFour = (TextView) finder.castView(view, R.id.tv_four, "field 'tvFour'");
    view = finder.findRequiredView(source, R.id.tv_five, "field 'tvFive'");
    target.tvFive = (TextView) finder.castView(view, R.id.tv_five, "field 'tvFive'");
    view = finder.findRequiredView(source, R.id.tv_six, "field 'tvSix'");
    target.tvSix = (TextView) finder.castView(view, R.id.tv_six, "field 'tvSix'");
    view = finder.findRequiredView(source, R.id.tv_md_num, "field 'tvMdNum'");
    target.tvMdNum = (TextView) finder.castView(view, R.id.tv_md_num, "field 'tvMdNum'");
    view = finder.findRequiredView(source, R.id.linear_start_answer, "field 'linearStartAnswer'");
    target.linearStartAnswer = (LinearLayout) finder.castView(view, R.id.linear_start_answer, "field 'linearStartAnswer'");
    return (Unbinder)unbinder;
  }

  /**
   * Protected hook that lets a subclass binder supply its own ViewUnbinder subclass, for example
   * one that clears extra fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind; the target field doubles as the "already unbound"
   * marker.
   */
  protected static class ViewUnbinder<T extends PlayRuleActivity> implements Unbinder {
    private T target;

    View backView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target null and throws instead of clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Nulling the target after the fields are cleared releases the activity and arms the
      // double-unbind check above.
      target = null;
    }

    protected void unbindViews(T target) {
      // backView is always set by bindViews before the unbinder is returned, so it is non-null
      // here.
      backView.setOnClickListener(null);
      target.tvBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.tvOne = null;
      target.tvTwo = null;
      target.tvThree = null;
      target.tvFour = null;
      target.tvFive = null;
      target.tvSix = null;
      target.tvMdNum = null;
      target.linearStartAnswer = null;
    }
  }
}
