/*
 * Binds the feedback page's six views into an AdviseActivity and sends taps on the back text and
 * the commit button to its clicked method. Both clickable views are also kept in an AdviseBinding.
 * Its unbind detaches their listeners and nulls every field set here, and it throws if called
 * again.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class AdviseActivity$$ViewBinder<T extends AdviseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups so each clickable view can be recorded as soon as it is found.
    AdviseBinding<T> unbinder = createBinding(target);
    View view;
    // The description appears in the error if tv_back is absent; this view is both a field and a
    // click source.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'clicked'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    unbinder.backView = view;
    // Debounced, so a quick second tap after the first is dropped; clicked then tells the two
    // sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.et_advise, "field 'etAdvise'");
    target.etAdvise = finder.castView(view, R.id.et_advise, "field 'etAdvise'");
    view = finder.findRequiredView(source, R.id.tv_advise, "field 'tvAdvise'");
    target.tvAdvise = finder.castView(view, R.id.tv_advise, "field 'tvAdvise'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'clicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicked(v);
      }
    });
    return unbinder;
  }

  protected AdviseActivity$$ViewBinder.AdviseBinding<T> createBinding(T target) {
    return new AdviseActivity$$ViewBinder.AdviseBinding<T>(target);
  }

  // Holds the views with click listeners so they can be released on unbind
  protected static class AdviseBinding<T extends AdviseActivity> implements Unbinder {
    /**
     * Set until unbind; null marks a cleared binding and makes a repeated unbind throw.
     */
    private T activity;

    View backView;

    View commitView;

    protected AdviseBinding(T target) {
      this.activity = target;
    }

    @Override
    public final void unbind() {
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(activity);
      activity = null;
    }

    /**
     * Listeners are detached before the matching fields are nulled; afterwards the activity's view
     * fields read null.
     */
    protected void releaseViews(T target) {
      backView.setOnClickListener(null);
      target.tvBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.etAdvise = null;
      target.tvAdvise = null;
      commitView.setOnClickListener(null);
      target.btnCommit = null;
    }
  }
}
