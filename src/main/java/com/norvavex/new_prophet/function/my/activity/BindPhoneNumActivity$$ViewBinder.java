/*
 * Wires BindPhoneNumActivity's views to its fields, routes their clicks, and undoes that wiring on
 * request. bind looks up each required view in source and casts it into the matching target field.
 * For the back, send-code and confirm views it also installs a debouncing listener that forwards
 * to target.clicked. The returned ViewUnbinder keeps those three clickable views so unbind can
 * detach their listeners before nulling every field. unbind may run only once per bind.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class BindPhoneNumActivity$$ViewBinder<T extends BindPhoneNumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as soon as it is
    // found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws for a missing id; the description string names the field and method,
    // so that failure says which binding broke.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'clicked'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    unbinder.tvBackView = view;
    // The debouncing wrapper ignores further clicks until the main thread has handled the current
    // one, so a fast double tap calls clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // Views without click handlers are found and cast in one expression. Nothing about them is
    // kept on the unbinder, because only listeners need detaching.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.etPhoneNumber = finder.castView(finder.findRequiredView(source, R.id.et_phone_number, "field 'etPhoneNumber'"), R.id.et_phone_number, "field 'etPhoneNumber'");
    target.rlAccount = finder.castView(finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount'"), R.id.rl_account, "field 'rlAccount'");
    target.etCode = finder.castView(finder.findRequiredView(source, R.id.et_code, "field 'etCode'"), R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'clicked'");
    target.btnSendCode = finder.castView(view, R.id.btn_send_code, "field 'btnSendCode'");
    unbinder.sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.myAdviseRl = finder.castView(finder.findRequiredView(source, R.id.my_advise_rl, "field 'myAdviseRl'"), R.id.my_advise_rl, "field 'myAdviseRl'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'clicked'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    unbinder.sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook that subclasses can override to supply their own unbinder type.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the views whose listeners it must remove.
   */
  protected static class ViewUnbinder<T extends BindPhoneNumActivity> implements Unbinder {
    private T target;

    View tvBackView;

    View sendCodeView;

    View sureView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws rather than running again, because target is nulled after the
      // first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears listeners and fields in the order bind set them. Each listener is set to null so the
     * views stop calling back into the activity.
     */
    protected void unbind(T target) {
      tvBackView.setOnClickListener(null);
      target.tvBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.etPhoneNumber = null;
      target.rlAccount = null;
      target.etCode = null;
      sendCodeView.setOnClickListener(null);
      target.btnSendCode = null;
      target.myAdviseRl = null;
      sureView.setOnClickListener(null);
      target.btnSure = null;
    }
  }
}
