/*
 * Binds MyJCSRecordActivity's title, swipe-refresh layout and record list to its layout through
 * ButterKnife. It routes the back view's clicks to the activity's click method through a debounced
 * listener. The unbinder is created first and keeps the back view, so its single unbind call can
 * null the three fields and remove the listener; a second call throws.
 */
package com.norvavex.new_prophet.function.jcs.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class MyJCSRecordActivity$$ViewBinder<T extends MyJCSRecordActivity> implements ViewBinder<T> {
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    MyJCSRecordUnbinder<T> unbinder = createUnbinder(target);

    target.tvTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.refreshView = (SwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.recyclerRecord = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler_record, "field 'recyclerRecord'"), R.id.recycler_record, "field 'recyclerRecord'");
    View view;
    // Only a listener is attached here, because the activity has no field for the back view.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'click'");

    // Stored so releaseViews can remove the listener later.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view) {
        target.click(view);
      }
    });
    return unbinder;
  }

  protected MyJCSRecordUnbinder<T> createUnbinder(T target) {
    return new MyJCSRecordUnbinder<>(target);
  }

  protected static class MyJCSRecordUnbinder<T extends MyJCSRecordActivity> implements Unbinder {
    private T target;

    View backView;

    protected MyJCSRecordUnbinder(T target) {
      this.target = target;
    }

    public final void unbind() {
      // target doubles as the bound flag, staying non-null until the first unbind.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      this.releaseViews(this.target);
      this.target = null;
    }

    /**
     * Requires a completed bindViews, since backView is used without a null check.
     */
    protected void releaseViews(T target) {
      target.tvTitle = null;
      target.refreshView = null;
      target.recyclerRecord = null;

      this.backView.setOnClickListener(null);
    }
  }
}
