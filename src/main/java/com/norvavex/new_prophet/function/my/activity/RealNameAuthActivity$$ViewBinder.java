/*
 * Binds the activity's view fields by looking up each required view ID in the source through
 * Finder and casting it to the field's type. It also sends taps on four views to the activity's
 * click method through debouncing listeners. bind hands off to bindViews, which first makes a
 * ViewUnbinder with createHolder and then records each clickable view on it as that view is bound.
 * The unbinder later nulls the fields and removes those listeners. It can be used only once per
 * binding; a second unbind throws.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class RealNameAuthActivity$$ViewBinder<T extends RealNameAuthActivity> implements ViewBinder {
  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // This is an unchecked cast, so a target that is not a RealNameAuthActivity fails here with a
    // ClassCastException.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The holder is created before any lookup so that each clickable view can be stored on it as
    // soon as it is found. createHolder is protected, so a subclass can supply its own unbinder.
    RealNameAuthActivity$$ViewBinder.ViewUnbinder<T> unbinder = createHolder(target);
    View view;
    // findRequiredView fails with an exception that quotes the description string when the ID is
    // absent from the layout. Every view bound here is required.
    target.tvTitle = finder.castView(view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRight = finder.castView(view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.edtName = finder.castView(view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'"), R.id.edt_name, "field 'edtName'");
    target.edtIdCard = finder.castView(view = finder.findRequiredView(source, R.id.edt_idCard, "field 'edtIdCard'"), R.id.edt_idCard, "field 'edtIdCard'");
    target.tvNotice = finder.castView(view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
    target.ivFront = finder.castView(view = finder.findRequiredView(source, R.id.iv_front, "field 'ivFront'"), R.id.iv_front, "field 'ivFront'");
    target.tvAddFront = finder.castView(view = finder.findRequiredView(source, R.id.tv_add_front, "field 'tvAddFront'"), R.id.tv_add_front, "field 'tvAddFront'");
    target.ivBack = finder.castView(view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvAddBack = finder.castView(view = finder.findRequiredView(source, R.id.tv_add_back, "field 'tvAddBack'"), R.id.tv_add_back, "field 'tvAddBack'");
    target.ivSampleOne = finder.castView(view = finder.findRequiredView(source, R.id.iv_sample_one, "field 'ivSampleOne'"), R.id.iv_sample_one, "field 'ivSampleOne'");
    target.ivSampleTwo = finder.castView(view = finder.findRequiredView(source, R.id.iv_sample_two, "field 'ivSampleTwo'"), R.id.iv_sample_two, "field 'ivSampleTwo'");
    // The local view variable keeps btn_commit after this line, so the listener below goes on the
    // same view the btnCommit field holds.
    target.btnCommit = finder.castView(view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'click'"), R.id.btn_commit, "field 'btnCommit'");
    unbinder.commitView = view;
    // DebouncingOnClickListener filters out taps that come in quick succession, so a burst of taps
    // reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    // tv_back has no field; it is looked up only to attach the click listener, and the view
    // variable is reused for it.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    unbinder.backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    // The front and back card containers share the same click method, and the activity tells them
    // apart by view ID.
    view = finder.findRequiredView(source, R.id.relative_idCard_front, "method 'click'");
    unbinder.frontCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_idCard_back, "method 'click'");
    unbinder.backCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View view) {
        target.click(view);
      }
    });
    return unbinder;
  }

  protected RealNameAuthActivity$$ViewBinder.ViewUnbinder<T> createHolder(T target) {
    return new RealNameAuthActivity$$ViewBinder.ViewUnbinder<>(target);
  }

  /**
   * Keeps the target until unbind runs, plus the four views that received listeners, so those
   * listeners can be removed later.
   */
  protected static class ViewUnbinder<T extends RealNameAuthActivity> implements Unbinder {
    private T target;

    View commitView;

    View backButtonView;

    View frontCardView;

    View backCardView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second call fails instead of
      // touching cleared fields.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      unbindViews(target);

      target = null;
    }

    /**
     * Relies on bindViews having completed, because it calls setOnClickListener on all four stored
     * views.
     */
    protected void unbindViews(T target) {
      target.tvTitle = null;
      target.tvRight = null;
      target.edtName = null;
      target.edtIdCard = null;
      target.tvNotice = null;
      target.ivFront = null;
      target.tvAddFront = null;
      target.ivBack = null;
      target.tvAddBack = null;
      target.ivSampleOne = null;
      target.ivSampleTwo = null;
      commitView.setOnClickListener(null);
      target.btnCommit = null;
      backButtonView.setOnClickListener(null);
      frontCardView.setOnClickListener(null);
      backCardView.setOnClickListener(null);
    }
  }
}
