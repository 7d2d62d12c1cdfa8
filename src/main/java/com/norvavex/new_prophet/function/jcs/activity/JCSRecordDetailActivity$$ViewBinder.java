/*
 * Binds JCSRecordDetailActivity's text views and click handling to its layout through ButterKnife,
 * and later undoes that binding. bindViews first creates the unbinder. It then looks up each
 * required view by id, casts it and stores it in the matching activity field. It also attaches
 * debounced listeners to the question and back views, and both listeners call the activity's click
 * method. The unbinder keeps those two views so unbind can null every field and detach both
 * listeners, and unbind works only once per binding.
 */
package com.norvavex.new_prophet.function.jcs.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class JCSRecordDetailActivity$$ViewBinder<T extends JCSRecordDetailActivity> implements ViewBinder<T> {
  public Unbinder bind(Finder finder, T target, Object source) {
    // Delegates unchanged, so a subclass that overrides bindViews changes both entry points.
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // Created before any lookup so the views that get listeners can be recorded on it as they are
    // found.
    JCSRecordUnbinder<T> unbinder = createUnbinder(target);

    target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    View view;
    // One lookup serves both the tvQuestion field and the click listener, and the description
    // names both so a missing view reports which binding needed it.
    view = finder.findRequiredView(source, R.id.tv_question, "field 'tvQuestion' and method 'click'");
    target.tvQuestion = (TextView) finder.castView(view, R.id.tv_question, "field 'tvQuestion'");

    // Kept so releaseViews can detach this listener; releaseViews dereferences it without a null
    // check.
    unbinder.questionView = view;
    // Both listeners forward to click, which tells the question and back views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.click(view);
      }
    });
    target.tvYyTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_yy_time, "field 'tvYyTime'"), R.id.tv_yy_time, "field 'tvYyTime'");
    target.tvWdyy = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_wdyy, "field 'tvWdyy'"), R.id.tv_wdyy, "field 'tvWdyy'");
    target.tvInjectNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_inject_num, "field 'tvInjectNum'"), R.id.tv_inject_num, "field 'tvInjectNum'");
    target.tvMyResult = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_my_result, "field 'tvMyResult'"), R.id.tv_my_result, "field 'tvMyResult'");
    target.tvRewardMd = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_reward_md, "field 'tvRewardMd'"), R.id.tv_reward_md, "field 'tvRewardMd'");
    target.tvAllReward = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_all_reward, "field 'tvAllReward'"), R.id.tv_all_reward, "field 'tvAllReward'");
    target.tvEndResult = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_end_result, "field 'tvEndResult'"), R.id.tv_end_result, "field 'tvEndResult'");
    target.tvWinningNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_winning_num, "field 'tvWinningNum'"), R.id.tv_winning_num, "field 'tvWinningNum'");
    target.tvEachReward = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_each_reward, "field 'tvEachReward'"), R.id.tv_each_reward, "field 'tvEachReward'");
    // The back view only gets a listener and has no activity field, so it is not cast.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'click'");

    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.click(view);
      }
    });
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can supply its own unbinder subtype.
   */
  protected JCSRecordUnbinder<T> createUnbinder(T target) {
    return new JCSRecordUnbinder<>(target);
  }

  protected static class JCSRecordUnbinder<T extends JCSRecordDetailActivity> implements Unbinder {
    private T target;

    View questionView;

    View backView;

    protected JCSRecordUnbinder(T target) {
      this.target = target;
    }

    public final void unbind() {
      // A second unbind fails here because the first one cleared target.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.releaseViews(this.target);
      this.target = null;
    }

    /**
     * Assumes bindViews ran to completion, since questionView and backView are used without
     * checks.
     */
    protected void releaseViews(T target) {
      target.tvTitle = null;

      this.questionView.setOnClickListener(null);
      target.tvQuestion = null;
      target.tvYyTime = null;
      target.tvWdyy = null;
      target.tvInjectNum = null;
      target.tvMyResult = null;
      target.tvRewardMd = null;
      target.tvAllReward = null;
      target.tvEndResult = null;
      target.tvWinningNum = null;
      target.tvEachReward = null;

      this.backView.setOnClickListener(null);
    }
  }
}
