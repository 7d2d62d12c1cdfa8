/*
 * Looks up each required view of the web-view screen by resource id, casts it to the field's type
 * and stores it on the activity. It also wires a debounced click on the back view to the
 * activity's clicked method. The returned unbinder keeps the target and the back view, so unbind
 * can later null every field and detach that click listener. Unbinding works once; a second call
 * throws.
 */
package com.norvavex.new_prophet.function.other.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class GeneralWebViewActivity$$ViewBinder<T extends GeneralWebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field, and for tv_back also the method, so a lookup failure
    // for a missing id can say which binding needed it.
    target.viewToolBar = finder.findRequiredView(source, R.id.view_tool_bar, "field 'viewToolBar'");
    // The view is looked up once and used both for the field cast and for the click listener.
    View view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'clicked'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // The raw back view is stored on the unbinder so its listener can still be removed during
    // unbind, independent of the target's tvBack field.
    unbinder.backView = view;
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a rapid
    // double tap calls target.clicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clicked();
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
        R.id.tv_title, "field 'tvTitle'");
    target.titleIv = finder.castView(finder.findRequiredView(source, R.id.title_iv, "field 'titleIv'"),
        R.id.title_iv, "field 'titleIv'");
    target.ivClose = finder.castView(finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"),
        R.id.iv_close, "field 'ivClose'");
    target.imageRight = finder.castView(finder.findRequiredView(source, R.id.image_right,
        "field 'imageRight'"), R.id.image_right, "field 'imageRight'");
    target.cartsCountTv = finder.castView(finder.findRequiredView(source, R.id.carts_count_tv,
        "field 'cartsCountTv'"), R.id.carts_count_tv, "field 'cartsCountTv'");
    target.cartsFl = finder.castView(finder.findRequiredView(source, R.id.carts_fl, "field 'cartsFl'"),
        R.id.carts_fl, "field 'cartsFl'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"),
        R.id.tv_right, "field 'tvRight'");
    target.rootRl = finder.castView(finder.findRequiredView(source, R.id.root_rl, "field 'rootRl'"),
        R.id.root_rl, "field 'rootRl'");
    target.llToolBar = finder.castView(finder.findRequiredView(source, R.id.ll_tool_bar,
        "field 'llToolBar'"), R.id.ll_tool_bar, "field 'llToolBar'");
    target.webView = finder.castView(finder.findRequiredView(source, R.id.web_view, "field 'webView'"),
        R.id.web_view, "field 'webView'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progress_bar,
        "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
    target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout,
        "field 'emptyLayout'"), R.id.empty_layout, "field 'emptyLayout'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that also clears its own extra fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends GeneralWebViewActivity> implements Unbinder {
    /**
     * Holds the bound activity until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    /**
     * Package-visible so bind can set it right after the back view is found.
     */
    View backView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind: target is already null, so the call throws instead of
      // clearing fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be released even if the unbinder object is still
      // held somewhere.
      target = null;
    }

    /**
     * Clears the fields in the order they were bound and detaches the back view's click listener,
     * so the view no longer calls into the activity.
     */
    protected void unbind(T target) {
      target.viewToolBar = null;
      backView.setOnClickListener(null);
      target.tvBack = null;
      target.tvTitle = null;
      target.titleIv = null;
      target.ivClose = null;
      target.imageRight = null;
      target.cartsCountTv = null;
      target.cartsFl = null;
      target.tvRight = null;
      target.rootRl = null;
      target.llToolBar = null;
      target.webView = null;
      target.progressBar = null;
      target.emptyLayout = null;
    }
  }
}
