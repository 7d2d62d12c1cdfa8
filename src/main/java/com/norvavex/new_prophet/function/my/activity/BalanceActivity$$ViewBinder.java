/*
 * Wires BalanceActivity's layout views into its fields and sends taps on four views to its click
 * method. bind hands off to bindViews, which looks up each required view through the Finder, casts
 * it where the field type needs it, and stores it on the target. Each view that gets a click
 * listener is also recorded on a ViewBindingUnbinder made by createHolder. The returned holder
 * undoes the work: unbind clears the listeners it recorded and nulls every bound field, and it may
 * run only once per bind.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Returns the holder built by bindViews; the caller keeps it and calls unbind when the
    // target's views are released.
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // Created before any lookup so that each clickable view can be stored on it as soon as it is
    // found; a subclass can override createHolder to supply its own holder.
    ViewBindingUnbinder<T> holder=createHolder(target);
    View view;
    // findRequiredView throws, with this description naming the field and method, if the id is
    // absent from source, so a layout mismatch fails here instead of as a later null field.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'click'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    // Kept so unbindViews can remove the listener below; the anonymous listener holds a reference
    // to target until it is removed.
    holder.backView=view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so rapid taps reach click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.tvMinMoney = finder.castView(finder.findRequiredView(source, R.id.tv_min_money, "field 'tvMinMoney'"), R.id.tv_min_money, "field 'tvMinMoney'");
    target.tvBalance = finder.castView(finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'"), R.id.tv_balance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.iv_get_cash, "field 'ivGetCash' and method 'click'");
    target.ivGetCash = finder.castView(view, R.id.iv_get_cash, "field 'ivGetCash'");
    holder.cashView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvEarnCash = finder.castView(finder.findRequiredView(source, R.id.tv_earn_cash, "field 'tvEarnCash'"), R.id.tv_earn_cash, "field 'tvEarnCash'");
    target.tvCash = finder.castView(finder.findRequiredView(source, R.id.tv_cash, "field 'tvCash'"), R.id.tv_cash, "field 'tvCash'");
    target.tvRecord = finder.castView(finder.findRequiredView(source, R.id.tv_record, "field 'tvRecord'"), R.id.tv_record, "field 'tvRecord'");
    // balanceTagView and viewToolBar are plain View fields, so no cast step is needed.
    target.balanceTagView = finder.findRequiredView(source, R.id.balance_tag_view, "field 'balanceTagView'");
    target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.viewToolBar = finder.findRequiredView(source, R.id.view_tool_bar, "field 'viewToolBar'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.linearTab = finder.castView(finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'"), R.id.linear_tab, "field 'linearTab'");
    // relative_cash and relative_record have no field on the target; they are looked up only to
    // attach the click handler and are saved only for unbinding.
    view = finder.findRequiredView(source, R.id.relative_cash, "method 'click'");
    holder.relativeCashView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_record, "method 'click'");
    holder.relativeRecordView=view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    return holder;
  }

  protected ViewBindingUnbinder<T> createHolder(T target){
    return new ViewBindingUnbinder<>(target);
  }


  /**
   * Holds the target plus each view that got a click listener, because those listeners can't be
   * cleared through the target's fields.
   */
  protected static class ViewBindingUnbinder<T extends BalanceActivity> implements Unbinder {
    private T target;
    View backView;
    View cashView;
    View relativeCashView;
    View relativeRecordView;

    protected ViewBindingUnbinder(T target) {
      super();
      this.target = target;
    }

    @Override
    public final void unbind()  {
      // A second unbind finds target already null and throws, so each bind pairs with exactly one
      // unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Listeners are removed through the views saved in bindViews; the two relative views can be
     * reached only this way because no target field points at them.
     */
    protected void unbindViews(T target) {
      backView.setOnClickListener(null);
      target.tvBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.tvMinMoney = null;
      target.tvBalance = null;
      cashView.setOnClickListener(null);
      target.ivGetCash = null;
      target.tvEarnCash = null;
      target.tvCash = null;
      target.tvRecord = null;
      target.balanceTagView = null;
      target.refreshView = null;
      target.viewToolBar = null;
      target.viewPager = null;
      target.scrollView = null;
      target.linearTab = null;
      relativeCashView.setOnClickListener(null);
      relativeRecordView.setOnClickListener(null);
    }
  }
}
