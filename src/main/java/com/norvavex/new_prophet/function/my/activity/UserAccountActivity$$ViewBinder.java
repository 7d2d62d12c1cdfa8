/*
 * Binds the views in UserAccountActivity's layout to its fields and connects five of them to the
 * activity's clicked method; unbind undoes this. bind looks up each id in source through the
 * Finder and casts the view into the target's field. It also records each clickable view on an
 * InnerUnbinder so those listeners can be removed later. The returned unbinder works once: after
 * it runs, the target's fields are null, and a second call throws.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class UserAccountActivity$$ViewBinder<T extends UserAccountActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is bound; createUnbinder is
    // the hook a subclass can override to supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails if the id is missing from source, and the description string names
    // the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'clicked'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    unbinder.backView = view;
    // DebouncingOnClickListener ignores a click that follows another in quick succession, so a
    // fast double tap on back reaches clicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    // Views that only display data are cast straight into fields and not kept on the unbinder,
    // since they have no listener to remove later.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.ivWxHeader = finder.castView(finder.findRequiredView(source, R.id.iv_wx_header, "field 'ivWxHeader'"), R.id.iv_wx_header, "field 'ivWxHeader'");
    target.tvProphetId = finder.castView(finder.findRequiredView(source, R.id.tv_prophet_id, "field 'tvProphetId'"), R.id.tv_prophet_id, "field 'tvProphetId'");
    target.rlAccount = finder.castView(finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount'"), R.id.rl_account, "field 'rlAccount'");
    target.tvRealNameState = finder.castView(finder.findRequiredView(source, R.id.tv_realname_state, "field 'tvRealNameState'"), R.id.tv_realname_state, "field 'tvRealNameState'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'clicked'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    unbinder.phoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'clicked'");
    target.tvWx = finder.castView(view, R.id.tv_wx, "field 'tvWx'");
    unbinder.wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.myAdviseRl = finder.castView(finder.findRequiredView(source, R.id.my_advise_rl, "field 'myAdviseRl'"), R.id.my_advise_rl, "field 'myAdviseRl'");
    target.rlBottom = finder.castView(finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'"), R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btnExit' and method 'clicked'");
    target.btnExit = finder.castView(view, R.id.btn_exit, "field 'btnExit'");
    unbinder.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.rlInviteId = finder.castView(finder.findRequiredView(source, R.id.rl_invite_id, "field 'rlInviteId'"), R.id.rl_invite_id, "field 'rlInviteId'");
    target.tvInvateId = finder.castView(finder.findRequiredView(source, R.id.tv_invate_id, "field 'tvInvateId'"), R.id.tv_invate_id, "field 'tvInvateId'");
    // rl_realname_auth gets a click handler but no field on the activity, so the unbinder holds
    // the only reference to it here.
    view = finder.findRequiredView(source, R.id.rl_realname_auth, "method 'clicked'");
    unbinder.realNameAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the views that have click listeners so unbind can detach them; target is cleared after
   * the first unbind to mark this unbinder as used.
   */
  protected static class InnerUnbinder<T extends UserAccountActivity> implements Unbinder {
    View backView;

    View phoneNumberView;

    View wxView;

    View exitView;

    View realNameAuthView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already nulled and throws instead of working on an activity
      // that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clearing listeners drops each view's path back into the activity through target.clicked,
      // alongside nulling the fields.
      backView.setOnClickListener(null);
      target.tvBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.ivWxHeader = null;
      target.tvProphetId = null;
      target.rlAccount = null;
      target.tvRealNameState = null;
      phoneNumberView.setOnClickListener(null);
      target.tvPhoneNumber = null;
      wxView.setOnClickListener(null);
      target.tvWx = null;
      target.myAdviseRl = null;
      target.rlBottom = null;
      exitView.setOnClickListener(null);
      target.btnExit = null;
      target.rlInviteId = null;
      target.tvInvateId = null;
      realNameAuthView.setOnClickListener(null);
    }
  }
}
