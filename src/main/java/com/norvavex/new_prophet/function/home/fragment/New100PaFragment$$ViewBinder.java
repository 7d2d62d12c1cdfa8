/*
 * Connects New100PaFragment's annotated view fields and its click handler to a layout, and later
 * disconnects them. bind casts the target and passes it to bindViews. bindViews looks up each id
 * in source through the Finder and assigns the view to its field. For each clickable id it also
 * installs a debouncing listener that forwards to target.click and records the view in a
 * BindingHolder. That holder is the Unbinder returned to the caller: one unbind call nulls the
 * fields and clears those listeners, and a second call throws.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class New100PaFragment$$ViewBinder<T extends New100PaFragment> implements ViewBinder {

  /**
   * Simple implementation of {@link Unbinder} that just unbinds views when called.
   */
  protected static class BindingHolder<T extends New100PaFragment> implements Unbinder {
    
    /**
     * These eleven fields hold every view that received a click listener. Five of those views also
     * have a field on the fragment, but six (linearBalanceView through tvOnlineMatchView) exist
     * only here. Without these references releaseViews could not remove their listeners.
     */
    View ivLeftView;
    View tvTitleView;
    View ivRightView;
    View tvMdNumView;
    View tvSignView;
    View linearBalanceView;
    View linearMdView;
    View ivPassInfoView;
    View ivFightInfoView;
    View tvFriendPkView;
    View tvOnlineMatchView;
    /**
     * Set to null by unbind, so it also serves as the already-unbound marker that unbind checks.
     */
    private T target;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // Views are released before target is nulled because releaseViews writes through the target
      // it is given.
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.llToolBar = null;
      target.viewToolBar = null;
      target.tvBack = null;
      // Each listener is an anonymous class that captures the fragment. Clearing it stops a view
      // that outlives the binding from calling click on a fragment whose fields are already null.
      ivLeftView.setOnClickListener(null);
      target.ivLeft = null;
      tvTitleView.setOnClickListener(null);
      target.tvTitle = null;
      target.tvRight = null;
      ivRightView.setOnClickListener(null);
      target.ivRight = null;
      target.tvAccountBalance = null;
      tvMdNumView.setOnClickListener(null);
      target.tvMdNum = null;
      target.tvPrizeMd = null;
      tvSignView.setOnClickListener(null);
      target.tvSign = null;
      target.tvTime = null;
      target.tvGetMd = null;
      target.tvCountdown = null;
      target.tvStart = null;
      target.ivActive = null;
      // These six views have no field on the fragment, so only their listeners are removed.
      linearBalanceView.setOnClickListener(null);
      linearMdView.setOnClickListener(null);
      ivPassInfoView.setOnClickListener(null);
      ivFightInfoView.setOnClickListener(null);
      tvFriendPkView.setOnClickListener(null);
      tvOnlineMatchView.setOnClickListener(null);
    }
  }

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The cast to T is unchecked. Because T is bounded by New100PaFragment, a target of another
    // type fails here with ClassCastException.
    return bindViews(finder, (T) target, source);
  }

  /**
   * Protected and overridable, so a subclass can return its own BindingHolder subtype with extra
   * views to release.
   */
  protected BindingHolder<T> createBinding(T target) {
    return new BindingHolder<T>(target);
  }

  public Unbinder bindViews(final Finder finder, final T target, Object source) {
    // The holder is created first so that each clickable view can be stored in it as soon as it is
    // found.
    BindingHolder<T> viewBinding = createBinding(target);
    View view;
    // findRequiredView fails when the id is absent from source. The quoted text names the field in
    // that error, and castView converts the view to the field's declared type.
    target.llToolBar = finder.castView(finder.findRequiredView(source, R.id.ll_tool_bar, "field 'llToolBar'"), R.id.ll_tool_bar, "field 'llToolBar'");
    target.viewToolBar = finder.findRequiredView(source, R.id.view_tool_bar, "field 'viewToolBar'");
    target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
    // One lookup serves both the field and the click listener, so the description names both. The
    // same view is then kept in the holder for unbinding.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'click'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    viewBinding.ivLeftView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so
    // a double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'click'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    viewBinding.tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'click'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    viewBinding.ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvAccountBalance = finder.castView(finder.findRequiredView(source, R.id.tv_account_balance, "field 'tvAccountBalance'"), R.id.tv_account_balance, "field 'tvAccountBalance'");
    view = finder.findRequiredView(source, R.id.tv_md_num, "field 'tvMdNum' and method 'click'");
    target.tvMdNum = finder.castView(view, R.id.tv_md_num, "field 'tvMdNum'");
    viewBinding.tvMdNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvPrizeMd = finder.castView(finder.findRequiredView(source, R.id.tv_prize_md, "field 'tvPrizeMd'"), R.id.tv_prize_md, "field 'tvPrizeMd'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'click'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    viewBinding.tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvGetMd = finder.castView(finder.findRequiredView(source, R.id.tv_get_md, "field 'tvGetMd'"), R.id.tv_get_md, "field 'tvGetMd'");
    target.tvCountdown = finder.castView(finder.findRequiredView(source, R.id.tv_countdown, "field 'tvCountdown'"), R.id.tv_countdown, "field 'tvCountdown'");
    target.tvStart = finder.castView(finder.findRequiredView(source, R.id.tv_start, "field 'tvStart'"), R.id.tv_start, "field 'tvStart'");
    target.ivActive = finder.castView(finder.findRequiredView(source, R.id.iv_active, "field 'ivActive'"), R.id.iv_active, "field 'ivActive'");
    // From here on the ids are bound only for the click method; the fragment has no field for
    // them, so the holder is their only reference.
    view = finder.findRequiredView(source, R.id.linear_balance, "method 'click'");
    viewBinding.linearBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linear_md, "method 'click'");
    viewBinding.linearMdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_pass_info, "method 'click'");
    viewBinding.ivPassInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fight_info, "method 'click'");
    viewBinding.ivFightInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_friend_pk, "method 'click'");
    viewBinding.tvFriendPkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_online_match, "method 'click'");
    viewBinding.tvOnlineMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The caller must keep this Unbinder and call unbind once when the views are torn down.
    return viewBinding;
  }
}
