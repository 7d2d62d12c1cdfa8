/*
 * Binds the wallet activity's view fields to the views in its layout, looking each one up by id.
 * It also sends taps on the back button and the four wallet rows to the activity's single
 * click(View) method. bind casts the target and hands off to bindViews. bindViews creates the
 * unbinder first, then fills each field in turn, and records each clickable view on the unbinder.
 * Later, unbind uses those recorded views to remove the listeners, sets every bound field back to
 * null, and clears its target. A second unbind throws.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class MyWalletActivity$$ViewBinder<T extends com.norvavex.new_prophet.function.my.activity.MyWalletActivity> implements ViewBinder {

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The unchecked cast erases to MyWalletActivity, so a target of any other class fails here
    // with ClassCastException.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The unbinder has to exist before the lookups so each clickable view can be stored on it as
    // soon as it is found. createUnbinder is protected, so a subclass can supply its own unbinder.
    com.norvavex.new_prophet.function.my.activity.MyWalletActivity$$ViewBinder.WalletViewUnbinder<T> viewBinder = createUnbinder(target);
    View view;
    // The quoted description goes into the error findRequiredView raises when the id is missing
    // from the layout. The local view is reused for each of the five clickable views.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'click'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // Stored here because releaseViews removes this view's listener through the unbinder, not
    // through the activity field.
    viewBinder.backView = view;
    // The debouncing listener drops rapid repeat taps before calling doClick. All five listeners
    // forward to the same click(View), which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    // The explicit TextView type argument only fixes the generic return type of findRequiredView;
    // castView still performs the checked cast to the field's type.
    target.tvWalletBalance = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'"), R.id.tv_wallet_balance, "field 'tvWalletBalance'");
    view = finder.findRequiredView(source, R.id.linear_account_money, "field 'linearAccountMoney' and method 'click'");
    target.linearAccountMoney = finder.castView(view, R.id.linear_account_money, "field 'linearAccountMoney'");
    viewBinder.accountMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvWalletMd = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_wallet_md, "field 'tvWalletMd'"), R.id.tv_wallet_md, "field 'tvWalletMd'");
    view = finder.findRequiredView(source, R.id.linear_md, "field 'linearMd' and method 'click'");
    target.linearMd = finder.castView(view, R.id.linear_md, "field 'linearMd'");
    viewBinder.mdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvMdUnit = finder.castView(finder.findRequiredView(source, R.id.tv_md_unit, "field 'tvMdUnit'"), R.id.tv_md_unit, "field 'tvMdUnit'");
    target.tvWalletXzk = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_wallet_xzk, "field 'tvWalletXzk'"), R.id.tv_wallet_xzk, "field 'tvWalletXzk'");
    view = finder.findRequiredView(source, R.id.linear_xzk, "field 'linearXzk' and method 'click'");
    target.linearXzk = finder.castView(view, R.id.linear_xzk, "field 'linearXzk'");
    viewBinder.xzkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvWalletCsq = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_wallet_csq, "field 'tvWalletCsq'"), R.id.tv_wallet_csq, "field 'tvWalletCsq'");
    view = finder.findRequiredView(source, R.id.linear_csq, "field 'linearCsq' and method 'click'");
    target.linearCsq = finder.castView(view, R.id.linear_csq, "field 'linearCsq'");
    viewBinder.csqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The returned Unbinder is the caller's only handle for releasing these bindings later.
    return viewBinder;
  }

  protected com.norvavex.new_prophet.function.my.activity.MyWalletActivity$$ViewBinder.WalletViewUnbinder<T> createUnbinder(
      T target) {
    return new WalletViewUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and the five views that received click listeners. A non-null target
   * means the bindings are still live.
   */
  protected static class WalletViewUnbinder<T extends com.norvavex.new_prophet.function.my.activity.MyWalletActivity> implements Unbinder {
    private T target;

    View backView;

    View accountMoneyView;

    View mdView;

    View xzkView;

    View csqView;

    protected WalletViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: the second call finds target already null and throws
      // instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Cleared after release so the unbinder no longer references the activity, and so a repeat
      // unbind is detected.
      target = null;
    }

    /**
     * Relies on bindViews having set all five stored views. Removing the listeners matters because
     * each anonymous listener captures the activity.
     */
    protected void releaseViews(T target) {
      backView.setOnClickListener(null);
      target.tvBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.tvWalletBalance = null;
      accountMoneyView.setOnClickListener(null);
      target.linearAccountMoney = null;
      target.tvWalletMd = null;
      mdView.setOnClickListener(null);
      target.linearMd = null;
      target.tvMdUnit = null;
      target.tvWalletXzk = null;
      xzkView.setOnClickListener(null);
      target.linearXzk = null;
      target.tvWalletCsq = null;
      csqView.setOnClickListener(null);
      target.linearCsq = null;
    }
  }
}
