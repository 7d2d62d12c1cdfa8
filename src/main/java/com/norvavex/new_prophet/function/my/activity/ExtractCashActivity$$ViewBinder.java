/*
 * Connects ExtractCashActivity's views to its fields and sends clicks on the back, select-all and
 * submit views to target.click. bind finds and casts each required view. For the three clickable
 * ones it also keeps the view on the ViewUnbinder and installs a debouncing listener. unbind,
 * allowed once per bind, removes those listeners and then nulls each field.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class ExtractCashActivity$$ViewBinder<T extends ExtractCashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before the lookups so clickable views can be recorded on it as they are bound.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView throw, and this text names the field and click method
    // involved.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'click'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    unbinder.tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.edtAccount = finder.castView(finder.findRequiredView(source, R.id.edt_account, "field 'edtAccount'"), R.id.edt_account, "field 'edtAccount'");
    // tv_get_money is cast into an EditText field, so the layout view must be an EditText or
    // castView fails.
    target.tvGetMoney = finder.castView(finder.findRequiredView(source, R.id.tv_get_money, "field 'tvGetMoney'"), R.id.tv_get_money, "field 'tvGetMoney'");
    target.tvAccountMoney = finder.castView(finder.findRequiredView(source, R.id.tv_account_money, "field 'tvAccountMoney'"), R.id.tv_account_money, "field 'tvAccountMoney'");
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'click'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    unbinder.tvAllView = view;
    // The debouncing wrapper ignores further clicks until the main thread has handled the current
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_get, "field 'btnGet' and method 'click'");
    target.btnGet = finder.castView(view, R.id.btn_get, "field 'btnGet'");
    unbinder.btnGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvMinMoney = finder.castView(finder.findRequiredView(source, R.id.tv_min_money, "field 'tvMinMoney'"), R.id.tv_min_money, "field 'tvMinMoney'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Keeps the target only until unbind, plus the three views whose click listeners must be
   * detached.
   */
  protected static class ViewUnbinder<T extends ExtractCashActivity> implements Unbinder {
    private T target;

    View tvBackView;

    View tvAllView;

    View btnGetView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind: target is nulled after the first, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared before fields are dropped so the views no longer call back into the
     * activity.
     */
    protected void unbind(T target) {
      tvBackView.setOnClickListener(null);
      target.tvBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.edtAccount = null;
      target.tvGetMoney = null;
      target.tvAccountMoney = null;
      tvAllView.setOnClickListener(null);
      target.tvAll = null;
      btnGetView.setOnClickListener(null);
      target.btnGet = null;
      target.tvMinMoney = null;
    }
  }
}
