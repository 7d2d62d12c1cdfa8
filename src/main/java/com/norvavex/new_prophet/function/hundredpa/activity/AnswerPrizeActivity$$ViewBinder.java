/*
 * Binds the four TextView fields of an AnswerPrizeActivity to the views with matching ids in the
 * given source. It returns an unbinder that nulls the same four fields. Every lookup is a required
 * one, so a layout missing any of these ids fails binding instead of leaving a field null.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class AnswerPrizeActivity$$ViewBinder<T extends AnswerPrizeActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvPassNum = finder.castView(finder.findRequiredView(source, R.id.tv_pass_num, "field 'tvPassNum'"), R.id.tv_pass_num, "field 'tvPassNum'");
    target.tvReward = finder.castView(finder.findRequiredView(source, R.id.tv_reward, "field 'tvReward'"), R.id.tv_reward, "field 'tvReward'");
    target.tvSure = finder.castView(finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'"), R.id.tv_sure, "field 'tvSure'");
    target.tvShare = finder.castView(finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AnswerPrizeActivity> implements Unbinder {
    /**
     * This field only lets unbind reach the activity's fields, and it is set to null once
     * unbinding is done.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Unbinding works only once. The first call clears the fields and drops the target, so a
      // second call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      this.target = null;
    }

    protected void clearBindings(T target) {
      target.tvPassNum = null;
      target.tvReward = null;
      target.tvSure = null;
      target.tvShare = null;
    }
  }
}
