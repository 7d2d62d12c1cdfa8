/*
 * Binds MorePlayRuleActivity's views. The back view is stored in tvBack and also given a
 * debouncing click listener that forwards to target.click. The title, right text, WebView,
 * progress bar and empty layout are looked up and cast into their fields. The returned
 * MorePlayRuleUnbinder keeps only the back view; on unbind it clears that view's listener and all
 * six fields, and a second unbind throws IllegalStateException.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class MorePlayRuleActivity$$ViewBinder<T extends MorePlayRuleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    MorePlayRuleUnbinder<T> viewBinder = createUnbinder(target);
    View view;
    // One lookup serves two uses, the tvBack field and the click listener, so the description
    // names both.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'click'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    viewBinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    // These views have no click handler, so only their fields are set.
    target.tvTitle = finder.castView(view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRight = finder.castView(view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.mWebView = finder.castView(view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
    target.progressBar = finder.castView(view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.emptyLayout = finder.castView(view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'"), R.id.empty_layout, "field 'emptyLayout'");
    return viewBinder;
  }

  protected MorePlayRuleUnbinder<T> createUnbinder(T target) {
    return new MorePlayRuleUnbinder<>(target);
  }

  protected static class MorePlayRuleUnbinder<T extends MorePlayRuleActivity> implements Unbinder {
    private T target;

    /**
     * The back view is the only one with a listener, so it is the only view the unbinder must
     * keep.
     */
    View backView;

    protected MorePlayRuleUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      // backView is the unbinder's own reference, so it can still be used here even though
      // target.tvBack is cleared on the next line.
      backView.setOnClickListener(null);
      target.tvBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.mWebView = null;
      target.progressBar = null;
      target.emptyLayout = null;
    }
  }
}
