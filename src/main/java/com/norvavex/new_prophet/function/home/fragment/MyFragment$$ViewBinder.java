package com.norvavex.new_prophet.function.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.view_top = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
    target.ivUserHeader = finder.castView(finder.findRequiredView(source, R.id.iv_user_header, "field 'ivUserHeader'"), R.id.iv_user_header, "field 'ivUserHeader'");
    target.tvMessageDot = finder.castView(finder.findRequiredView(source, R.id.tv_message_dot, "field 'tvMessageDot'"), R.id.tv_message_dot, "field 'tvMessageDot'");
    target.ivUserSex = finder.castView(finder.findRequiredView(source, R.id.iv_user_sex, "field 'ivUserSex'"), R.id.iv_user_sex, "field 'ivUserSex'");
    target.tvUserNickname = finder.castView(finder.findRequiredView(source, R.id.tv_user_nickname, "field 'tvUserNickname'"), R.id.tv_user_nickname, "field 'tvUserNickname'");
    view = finder.findRequiredView(source, R.id.ll_header, "field 'llHeader' and method 'clicked'");
    target.llHeader = finder.castView(view, R.id.ll_header, "field 'llHeader'");
    unbinder.view2131755654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.tvBalance = finder.castView(finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'"), R.id.tv_balance, "field 'tvBalance'");
    target.tvMagic = finder.castView(finder.findRequiredView(source, R.id.tv_magic, "field 'tvMagic'"), R.id.tv_magic, "field 'tvMagic'");
    target.tvQq = finder.castView(finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'"), R.id.tv_qq, "field 'tvQq'");
    view = finder.findRequiredView(source, R.id.iv_activity, "field 'ivActivity' and method 'clicked'");
    target.ivActivity = finder.castView(view, R.id.iv_activity, "field 'ivActivity'");
    unbinder.view2131755628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_input_invite, "field 'rlInputInvite' and method 'clicked'");
    target.rlInputInvite = finder.castView(view, R.id.rl_input_invite, "field 'rlInputInvite'");
    unbinder.view2131755245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    target.tvInviteGetCash = finder.castView(finder.findRequiredView(source, R.id.tv_invite_get_cash, "field 'tvInviteGetCash'"), R.id.tv_invite_get_cash, "field 'tvInviteGetCash'");
    target.linear_test = finder.castView(finder.findRequiredView(source, R.id.linear_test, "field 'linear_test'"), R.id.linear_test, "field 'linear_test'");
    target.btn_dev = finder.castView(finder.findRequiredView(source, R.id.btn_dev, "field 'btn_dev'"), R.id.btn_dev, "field 'btn_dev'");
    target.btn_test = finder.castView(finder.findRequiredView(source, R.id.btn_test, "field 'btn_test'"), R.id.btn_test, "field 'btn_test'");
    target.btn_online = finder.castView(finder.findRequiredView(source, R.id.btn_online, "field 'btn_online'"), R.id.btn_online, "field 'btn_online'");
    view = finder.findRequiredView(source, R.id.linear_balance, "method 'clicked'");
    unbinder.view2131755653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_magic, "method 'clicked'");
    unbinder.view2131755656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_account, "method 'clicked'");
    unbinder.view2131755657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_invite_friend, "method 'clicked'");
    unbinder.view2131755665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_prophet, "method 'clicked'");
    unbinder.view2131755661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.advise_rl, "method 'clicked'");
    unbinder.view2131755662 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.advise_fls, "method 'clicked'");
    unbinder.view2131755520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_qq_qun, "method 'clicked'");
    unbinder.view2131755646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_message, "method 'clicked'");
    unbinder.view2131755659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_input_code, "method 'clicked'");
    unbinder.view2131755663 = view;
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

  protected static class InnerUnbinder<T extends MyFragment> implements Unbinder {
    private T target;

    View view2131755654;

    View view2131755628;

    View view2131755245;

    View view2131755653;

    View view2131755656;

    View view2131755657;

    View view2131755665;

    View view2131755661;

    View view2131755662;

    View view2131755520;

    View view2131755646;

    View view2131755659;

    View view2131755663;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.view_top = null;
      target.ivUserHeader = null;
      target.tvMessageDot = null;
      target.ivUserSex = null;
      target.tvUserNickname = null;
      view2131755654.setOnClickListener(null);
      target.llHeader = null;
      target.tvBalance = null;
      target.tvMagic = null;
      target.tvQq = null;
      view2131755628.setOnClickListener(null);
      target.ivActivity = null;
      view2131755245.setOnClickListener(null);
      target.rlInputInvite = null;
      target.tvInviteGetCash = null;
      target.linear_test = null;
      target.btn_dev = null;
      target.btn_test = null;
      target.btn_online = null;
      view2131755653.setOnClickListener(null);
      view2131755656.setOnClickListener(null);
      view2131755657.setOnClickListener(null);
      view2131755665.setOnClickListener(null);
      view2131755661.setOnClickListener(null);
      view2131755662.setOnClickListener(null);
      view2131755520.setOnClickListener(null);
      view2131755646.setOnClickListener(null);
      view2131755659.setOnClickListener(null);
      view2131755663.setOnClickListener(null);
    }
  }
}
