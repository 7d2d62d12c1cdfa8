/*
 * Wires the login screen's views into a LoginActivity instance and sends their clicks to its
 * single onClick method. bind looks up each view by id through the Finder and stores the typed
 * view in the target's field. For each clickable view it also records the plain View in a
 * ViewHolder and attaches a debouncing click listener. The returned ViewHolder undoes all of that
 * in unbind, which may run only once because a second call throws.
 */
package com.norvavex.new_prophet.function.other.login.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The holder is made first so each clickable view can be recorded in it as soon as it is
    // found; createUnbinder lets a subclass supply its own holder.
    ViewHolder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails when the id is absent from the source, and the description string is
    // what that failure message names.
    view = finder.findRequiredView(source, R.id.agreement_cb, "field 'agreementCb'");
    target.agreementCb = finder.castView(view, R.id.agreement_cb, "field 'agreementCb'");
    view = finder.findRequiredView(source, R.id.agreement_btn, "field 'agreementBtn' and method 'onClick'");
    target.agreementBtn = finder.castView(view, R.id.agreement_btn, "field 'agreementBtn'");
    // The plain view is kept in the holder so releaseViews can still detach its listener after
    // target.agreementBtn has been set to null.
    unbinder.agreementView = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.phone_number_et, "field 'phoneNumberEt'");
    target.phoneNumberEt = finder.castView(view, R.id.phone_number_et, "field 'phoneNumberEt'");
    view = finder.findRequiredView(source, R.id.pass_word_et, "field 'passWordEt'");
    target.passWordEt = finder.castView(view, R.id.pass_word_et, "field 'passWordEt'");
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv' and method 'onClick'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    unbinder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wx_login, "field 'ivWxLogin' and method 'onClick'");
    target.ivWxLogin = finder.castView(view, R.id.iv_wx_login, "field 'ivWxLogin'");
    unbinder.wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.get_verification_code_btn, "field 'getVerificationCodeBtn' and method 'onClick'");
    target.getVerificationCodeBtn = finder.castView(view, R.id.get_verification_code_btn, "field 'getVerificationCodeBtn'");
    unbinder.verificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    unbinder.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // relative_root and login_layout get only a click listener and no field, so a tap on the
    // background reaches onClick, which hides the keyboard.
    view = finder.findRequiredView(source, R.id.relative_root, "method 'onClick'");
    unbinder.rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.login_layout, "method 'onClick'");
    unbinder.layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected ViewHolder<T> createUnbinder(T target) {
    return new ViewHolder<>(target);
  }

  /**
   * Holds the bound target and each view that received a click listener; a null target marks the
   * bindings as already released.
   */
  protected static class ViewHolder<T extends LoginActivity> implements Unbinder {
    private T target;

    View agreementView;

    View closeView;

    View wxLoginView;

    View verificationView;

    View loginView;

    View rootView;

    View layoutView;

    protected ViewHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A repeated unbind finds target already null and throws instead of touching the views a
      // second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      releaseViews(target);
      // Cleared only after the release so the null check above catches any later call.
      this.target = null;
    }

    /**
     * Sets each bound field on the target to null and removes the listener from each of the seven
     * views that got one in bind, so those views no longer hold listeners that call into the
     * activity.
     */
    protected void releaseViews(T target) {
      target.agreementCb = null;
      agreementView.setOnClickListener(null);
      target.agreementBtn = null;
      target.phoneNumberEt = null;
      target.passWordEt = null;
      closeView.setOnClickListener(null);
      target.closeIv = null;
      wxLoginView.setOnClickListener(null);
      target.ivWxLogin = null;
      verificationView.setOnClickListener(null);
      target.getVerificationCodeBtn = null;
      loginView.setOnClickListener(null);
      target.loginBtn = null;
      rootView.setOnClickListener(null);
      layoutView.setOnClickListener(null);
    }
  }
}
