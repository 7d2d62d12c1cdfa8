/*
 * Connects NoPassQuestionActivity's title and list views to its fields and sends taps on the back
 * view to its click method. The returned Unbinder keeps the back view so that unbind can clear the
 * fields and remove the listener.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class NoPassQuestionActivity$$ViewBinder<T extends NoPassQuestionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so that the back view can be stored on it for later listener removal.
    NoPassQuestionBinding<T> binding = createBinding(target);

    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.recyclerQuestion = finder.castView(finder.findRequiredView(source, R.id.recycler_question, "field 'recyclerQuestion'"), R.id.recycler_question, "field 'recyclerQuestion'");

    // Stored only on the binding, so that unbindViews can detach this view's listener.
    binding.backView = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    binding.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    return binding;
  }

  protected NoPassQuestionBinding<T> createBinding(T target) {
    return new NoPassQuestionBinding<>(target);
  }

  protected static class NoPassQuestionBinding<T extends NoPassQuestionActivity> implements Unbinder {
    private T target;

    View backView;

    protected NoPassQuestionBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Allowed once. The first call nulls target, so a repeat throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.tvTitle = null;
      target.recyclerQuestion = null;

      backView.setOnClickListener(null);
    }
  }
}
