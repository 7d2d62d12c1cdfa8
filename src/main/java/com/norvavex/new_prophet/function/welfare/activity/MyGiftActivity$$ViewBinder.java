/*
 * Binds MyGiftActivity's views to its fields once its layout is inflated, and clears them again.
 * bindViews looks up the title, refresh layout and gift list by id and stores them in the
 * activity's fields. It also routes back-button clicks to the activity's click method through a
 * debouncing listener. The returned unbinder keeps the back view so it can remove that listener
 * later, and it may be unbound only once.
 */
package com.norvavex.new_prophet.function.welfare.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class MyGiftActivity$$ViewBinder<T extends com.norvavex.new_prophet.function.welfare.activity.MyGiftActivity>
    implements ViewBinder {

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The unchecked cast relies on the caller passing an instance of the bound activity type.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    MyGiftUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView is the required lookup, so an id missing from the layout fails here instead
    // of leaving the field null.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.recyclerGift = finder.castView(finder.findRequiredView(source, R.id.recycler_gift, "field 'recyclerGift'"), R.id.recycler_gift, "field 'recyclerGift'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    // Kept on the unbinder because the activity has no field for this view, yet unbindViews must
    // reach it to remove the listener.
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected MyGiftUnbinder<T> createUnbinder(T target) {
    return new MyGiftUnbinder<>(target);
  }

  protected static class MyGiftUnbinder<T extends com.norvavex.new_prophet.function.welfare.activity.MyGiftActivity> implements Unbinder {
    View backView;

    private T target;

    protected MyGiftUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      this.target = null;
    }

    protected void unbindViews(T target) {
      target.tvTitle = null;
      target.refreshView = null;
      target.recyclerGift = null;

      backView.setOnClickListener(null);
    }
  }
}
