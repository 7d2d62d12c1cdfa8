/*
 * Binds GetSaiShiPrizeActivity's views for Butterknife and wires its two click targets. bindViews
 * looks up each view by id in source, casts it to the field's type and stores it on the target.
 * The back text and the get button get debounced listeners that both call target.click. The
 * returned ActivityUnbinder keeps those two views so that unbind can remove their listeners and
 * null every bound field.
 */
package com.norvavex.new_prophet.function.competition;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class GetSaiShiPrizeActivity$$ViewBinder<T extends GetSaiShiPrizeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The unbinder is created first so that the clickable views can be recorded on it as they are
    // bound.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;

    target.viewToolBar = finder.findRequiredView(source, R.id.view_tool_bar, "field 'viewToolBar'");
    // One lookup serves both the field and the listener, so the error text names both.
    // findRequiredView throws when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'click'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvDetail = finder.castView(finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'"), R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'click'");
    target.btnGet = finder.castView(view, R.id.btn_get, "field 'btnGet'");
    unbinder.getView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends GetSaiShiPrizeActivity> implements Unbinder {
    private T target;

    View backView;

    View getView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is cleared only after releaseViews has run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Relies on backView and getView having been set by bindViews on this same unbinder.
     */
    protected void releaseViews(T target) {
      target.viewToolBar = null;
      backView.setOnClickListener(null);
      target.tvBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.viewPager = null;
      target.tvName = null;
      target.tvDetail = null;
      getView.setOnClickListener(null);
      target.btnGet = null;
    }
  }
}
