/*
 * Binds the title TextView and the question RecyclerView of an AuditQuestionActivity by id. Clicks
 * on the back view are routed to the activity's click method through a debouncing listener, which
 * ignores rapid repeat taps. The returned unbinder nulls both fields and removes that click
 * listener.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class AuditQuestionActivity$$ViewBinder<T extends AuditQuestionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.recyclerQuestion = finder.castView(finder.findRequiredView(source, R.id.recycler_question, "field 'recyclerQuestion'"), R.id.recycler_question, "field 'recyclerQuestion'");
    // The back view is stored on the unbinder, not on the activity, because clearBindings needs it
    // later to detach the listener.
    unbinder.backView = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    unbinder.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AuditQuestionActivity> implements Unbinder {
    View backView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      clearBindings(target);

      this.target = null;
    }

    protected void clearBindings(T target) {
      target.tvTitle = null;
      target.recyclerQuestion = null;

      backView.setOnClickListener(null);
    }
  }
}
