/*
 * Binds MySaiShiActivity's fields to the views with matching ids in the given source, and sends
 * clicks on four of those views to the activity's click method. bind fills the fields and attaches
 * the listeners. It returns a ViewUnbinder that holds the target and the four clickable views.
 * Calling unbind later nulls the same fields and removes those listeners, and it can only succeed
 * once.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class MySaiShiActivity$$ViewBinder<T extends MySaiShiActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as
    // that view is found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView looks the id up in source. The quoted string describes the binding and is
    // used in the error raised when the id is absent.
    target.viewEndPoint = finder.findRequiredView(source, R.id.view_end_point, "field 'viewEndPoint'");
    target.viewToolBar = finder.findRequiredView(source, R.id.view_tool_bar, "field 'viewToolBar'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'click'");
    // castView converts the view to the field's type. The same object stays in view so that the
    // listener below is attached to it.
    target.tvBack = (TextView) finder.castView(view, R.id.tv_back, "field 'tvBack'");
    unbinder.backView = view;
    // Each listener added in this method calls the same target.click, which decides what to do by
    // switching on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tvTitle = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title,
        "field 'tvTitle'");
    target.tvRight = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right,
        "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'click'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.viewPager = (ViewPager) finder.castView(
        finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager,
        "field 'viewPager'");
    target.tvDoing = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.tv_doing, "field 'tvDoing'"), R.id.tv_doing,
        "field 'tvDoing'");
    target.tvEnd = (TextView) finder.castView(
        finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'"), R.id.tv_end,
        "field 'tvEnd'");
    target.saishiTagView = finder.findRequiredView(source, R.id.saishi_tag_view, "field 'saishiTagView'");
    // relative_doing and relative_end have no field on the target. The reference kept on the
    // unbinder is therefore the only way to remove their listeners later.
    view = finder.findRequiredView(source, R.id.relative_doing, "method 'click'");
    unbinder.doingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_end, "method 'click'");
    unbinder.endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Keeps the target until unbind runs, along with the four views whose click listeners must be
   * removed at that point.
   */
  protected static class ViewUnbinder<T extends MySaiShiActivity> implements Unbinder {
    private T target;

    View backView;

    View rightView;

    View doingView;

    View endView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call fails here instead of
      // touching views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Nulls every field that bind set and removes each listener it attached. The four stored views
     * are non-null here because bind assigns all of them before it returns.
     */
    protected void clearViews(T target) {
      target.viewEndPoint = null;
      target.viewToolBar = null;
      backView.setOnClickListener(null);
      target.tvBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      rightView.setOnClickListener(null);
      target.ivRight = null;
      target.viewPager = null;
      target.tvDoing = null;
      target.tvEnd = null;
      target.saishiTagView = null;

      doingView.setOnClickListener(null);
      endView.setOnClickListener(null);
    }
  }

  /**
   * bind gets its unbinder only through this method, so a subclass can return its own
   * ViewUnbinder.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }
}
