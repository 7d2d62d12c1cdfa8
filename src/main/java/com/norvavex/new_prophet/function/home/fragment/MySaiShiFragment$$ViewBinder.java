/*
 * Binds the fragment's layout views to its fields by resource id, and sends clicks on the right
 * toolbar text and on the two tab containers to the fragment's click method through debouncing
 * listeners. bind fills the fields and keeps the three clickable views in a holder, which it
 * returns as the Unbinder. Calling unbind later sets those fields to null and detaches the three
 * listeners. A holder can be unbound only once.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class MySaiShiFragment$$ViewBinder<T extends MySaiShiFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder is created first so that each clickable view can be stored in it as soon as it is
    // found.
    ViewBindingHolder viewBinding = createHolder(target);
    View view;
    target.viewEndPoint = (View) finder.findRequiredView(source, R.id.view_end_point, "field 'viewEndPoint'");
    target.viewToolBar = (View) finder.findRequiredView(source, R.id.view_tool_bar, "field 'viewToolBar'");
    target.tvBack = finder.castView((View) finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // The same view serves as both the tvRight field and a click target. The raw reference is kept
    // in the holder so its listener can still be cleared after tvRight is set to null.
    view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'click'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    viewBinding.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.tvDoing = finder.castView((View) finder.findRequiredView(source, R.id.tv_doing, "field 'tvDoing'"), R.id.tv_doing, "field 'tvDoing'");
    target.tvEnd = finder.castView((View) finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd'"), R.id.tv_end, "field 'tvEnd'");
    target.saishiTagView = (View) finder.findRequiredView(source, R.id.saishi_tag_view, "field 'saishiTagView'");
    // The two tab containers have no field on the fragment, so the holder's reference is the only
    // way to reach them when unbinding.
    view = (View) finder.findRequiredView(source, R.id.relative_doing, "method 'click'");
    viewBinding.doingTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.relative_end, "method 'click'");
    viewBinding.endTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    return viewBinding;
  }

  /**
   * Protected factory method, so a subclass can supply its own holder for bind to return.
   */
  protected ViewBindingHolder<T> createHolder(T target) {
    return new ViewBindingHolder(target);
  }

  protected static class ViewBindingHolder<T extends MySaiShiFragment> implements Unbinder {
    private T target;

    View doingTabView;

    View endTabView;

    View rightView;

    protected ViewBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind sets target to null, so a second call fails here instead of touching the views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      resetFields(target);
      target = null;
    }

    protected void resetFields(T target) {
      target.viewEndPoint = null;
      target.viewToolBar = null;
      target.tvBack = null;
      target.tvTitle = null;
      // The listener is removed through the holder's own view reference, because target.tvRight is
      // already null by the next line.
      rightView.setOnClickListener(null);
      target.tvRight = null;
      target.viewPager = null;
      target.tvDoing = null;
      target.tvEnd = null;
      target.saishiTagView = null;
      doingTabView.setOnClickListener(null);
      endTabView.setOnClickListener(null);
    }
  }
}
