/*
 * Binds WelfareActivity's title, refresh layout and welfare grid to its fields, and routes
 * back-button clicks to the activity's click method through a debouncing listener. The unbinder
 * returned by bindViews holds the back view, because the activity keeps no field for it and the
 * listener must still be removed. Unbinding nulls the three fields and works only once.
 */
package com.norvavex.new_prophet.function.welfare.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class WelfareActivity$$ViewBinder<T extends com.norvavex.new_prophet.function.welfare.activity.WelfareActivity>
    implements ViewBinder {

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The unchecked cast assumes the target passed in is the bound activity type.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    WelfareUnbinder<T> unbinder = createUnbinder(target);
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    // A layout without recycler_welfare fails at this required lookup rather than leaving
    // recyclerWelfare null.
    target.recyclerWelfare = finder.castView(finder.findRequiredView(source, R.id.recycler_welfare, "field 'recyclerWelfare'"), R.id.recycler_welfare, "field 'recyclerWelfare'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    // Stored only on the unbinder; it is the one path unbindViews has to this view's listener.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected WelfareUnbinder<T> createUnbinder(T target) {
    return new WelfareUnbinder<>(target);
  }

  protected static class WelfareUnbinder<T extends com.norvavex.new_prophet.function.welfare.activity.WelfareActivity> implements Unbinder {
    View backView;

    private T target;

    protected WelfareUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind clears target, so any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.tvTitle = null;
      target.refreshView = null;
      target.recyclerWelfare = null;

      backView.setOnClickListener(null);
    }
  }
}
