/*
 * Binds SystemMessageActivity's views by id, sends clicks on the back and right views to its click
 * method, and returns an Unbinder. Each clickable view is cast into its field, stored on
 * SystemMessageBinding and given a debounced listener. The list and refresh views are only cast
 * into their fields. unbind detaches both listeners, nulls all five fields and drops the target,
 * and a second call throws IllegalStateException.
 */
package com.norvavex.new_prophet.function.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ViewBinder {
  @Override
  @SuppressWarnings("unchecked")
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast erases to SystemMessageActivity, so a target of another type fails here.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    SystemMessageBinding<T> binding = createBinding(target);
    View view;
    // A required lookup: an id missing from the layout raises an error naming the field and the
    // click method.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'click'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    binding.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    // Kept so that clearViews can remove this listener independently of the target's fields.
    binding.rightView = view;
    // tvRight gets a listener as well, but click has no case for its id, so taps on it do nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.recyclerMessage = finder.castView(finder.findRequiredView(source, R.id.recycler_message, "field 'recyclerMessage'"), R.id.recycler_message, "field 'recyclerMessage'");
    target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    return binding;
  }

  /**
   * Overridable factory for the binding.
   */
  protected SystemMessageBinding<T> createBinding(T target) {
    return new SystemMessageBinding<>(target);
  }

  protected static class SystemMessageBinding<T extends SystemMessageActivity> implements Unbinder {
    private T target;

    View backView;

    View rightView;

    protected SystemMessageBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a binding that has already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      backView.setOnClickListener(null);
      target.tvBack = null;
      target.tvTitle = null;
      rightView.setOnClickListener(null);
      target.tvRight = null;
      target.recyclerMessage = null;
      target.refreshView = null;
    }
  }
}
