/*
 * Binds PassQuestionActivity's title text view and question list to views found in source, and
 * sends debounced back-button clicks to target.click. bind fills the target's fields and returns
 * an ActivityBinding that remembers the back view. Calling unbind on that binding nulls the fields
 * and detaches the click listener. Subclasses can override createBinding or clearViews to bind or
 * clear more.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class PassQuestionActivity$$ViewBinder<T extends PassQuestionActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityBinding<T> binding = createBinding(target);

    View view;
    // findRequiredView throws, naming the field, when the layout lacks this id, so a broken layout
    // fails at bind time instead of as a later null.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_question, "field 'recyclerQuestion'");
    target.recyclerQuestion = finder.castView(view, R.id.recycler_question, "field 'recyclerQuestion'");
    view = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    // The back view has no field on the target, so it is kept here; without it unbind could not
    // remove the listener.
    binding.backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables clicking,
    // so a fast double tap calls click once.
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

  protected static class ActivityBinding<T extends PassQuestionActivity> implements Unbinder {
    private T target;

    View backView;

    protected ActivityBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws rather than doing nothing, because target is nulled by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.tvTitle = null;
      target.recyclerQuestion = null;

      // Detaching the listener drops its captured reference to target.
      backView.setOnClickListener(null);
    }
  }
}
