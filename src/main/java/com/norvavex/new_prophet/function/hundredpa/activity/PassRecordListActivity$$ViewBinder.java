/*
 * Binds PassRecordListActivity's title, right-hand text view and record list to views found in
 * source, and sends debounced back-button clicks to target.click. The returned ActivityBinding
 * keeps the back view, so unbind can null the three fields and remove the listener. A second
 * unbind throws, because the target reference is cleared after the first.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class PassRecordListActivity$$ViewBinder<T extends PassRecordListActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityBinding<T> binding = createBinding(target);

    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // tv_right is required even though the activity hides it, so the layout must still contain it
    // or bind throws.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.recycler_record, "field 'recyclerRecord'");
    target.recyclerRecord = finder.castView(view, R.id.recycler_record, "field 'recyclerRecord'");
    // The back view is bound only for its click and has no target field, so the binding stores it
    // for unbind.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    binding.backView = view;
    // The debouncing wrapper ignores repeat clicks until the main thread re-enables clicking, so a
    // double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    return binding;
  }

  protected ActivityBinding<T> createBinding(T target) {
    return new ActivityBinding<>(target);
  }

  protected static class ActivityBinding<T extends PassRecordListActivity> implements Unbinder {
    private T target;

    View backView;

    protected ActivityBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.tvTitle = null;
      target.tvRight = null;
      target.recyclerRecord = null;

      // Removing the listener releases the anonymous listener's captured target.
      backView.setOnClickListener(null);
    }
  }
}
