/*
 * Connects a PKRoomActivity to its layout: bind looks up each annotated view id in the source,
 * casts it into the matching activity field, and wires four clickable views to the activity's
 * click method through debouncing listeners. The returned ActivityUnbinder keeps those four
 * clickable views so a later unbind can detach their listeners and null the activity's fields
 * again. bind has to run before the activity touches its view fields, and unbind may run only once
 * per bind.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

// Generated code from Butter Knife. Do not modify!
public class PKRoomActivity$$ViewBinder<T extends com.norvavex.new_prophet.function.hundredpa.activity.PKRoomActivity> implements ViewBinder<T> {
  /**
   * findRequiredView throws, naming the field or method, when an id is absent from the source, so
   * a layout missing any of these ids stops binding at that point instead of leaving a null field.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.llToolBar = finder.castView(finder.findRequiredView(source, R.id.ll_tool_bar, "field 'llToolBar'"), R.id.ll_tool_bar, "field 'llToolBar'");
    target.linearInvite = finder.castView(finder.findRequiredView(source, R.id.linear_invite, "field 'linearInvite'"), R.id.linear_invite, "field 'linearInvite'");
    target.tvRoomNum = finder.castView(finder.findRequiredView(source, R.id.tv_room_num, "field 'tvRoomNum'"), R.id.tv_room_num, "field 'tvRoomNum'");
    // A clickable view is fetched once into view so that one instance is cast into the field, kept
    // in the unbinder and given the listener. DebouncingOnClickListener swallows rapid repeat
    // clicks before they reach target.click.
    view = finder.findRequiredView(source, R.id.btn_start_pk, "field 'btnStartPk' and method 'click'");
    target.btnStartPk = finder.castView(view, R.id.btn_start_pk, "field 'btnStartPk'");
    unbinder.viewStartPk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_invite_friend, "field 'btnInviteFriend' and method 'click'");
    target.btnInviteFriend = finder.castView(view, R.id.btn_invite_friend, "field 'btnInviteFriend'");
    unbinder.viewInviteFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_copy_num, "field 'btnCopyNum' and method 'click'");
    target.btnCopyNum = finder.castView(view, R.id.btn_copy_num, "field 'btnCopyNum'");
    unbinder.viewCopyNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.ivMyHead = finder.castView(finder.findRequiredView(source, R.id.iv_my_head, "field 'ivMyHead'"), R.id.iv_my_head, "field 'ivMyHead'");
    target.tvMyName = finder.castView(finder.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName'"), R.id.tv_my_name, "field 'tvMyName'");
    target.ivFriendHead = finder.castView(finder.findRequiredView(source, R.id.iv_friend_head, "field 'ivFriendHead'"), R.id.iv_friend_head, "field 'ivFriendHead'");
    target.ivFriendState = finder.castView(finder.findRequiredView(source, R.id.iv_friend_state, "field 'ivFriendState'"), R.id.iv_friend_state, "field 'ivFriendState'");
    target.tvFriendName = finder.castView(finder.findRequiredView(source, R.id.tv_friend_name, "field 'tvFriendName'"), R.id.tv_friend_name, "field 'tvFriendName'");
    // tv_back has no field on the activity and is bound only for its click, so the unbinder's
    // viewBack reference is the only handle used to detach it later.
    view = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    unbinder.viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can supply its own unbinder with extra
   * cleanup.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds the clicked views itself because viewBack has no activity field and the activity's
   * fields are nulled during unbind, yet the listeners still need removing.
   */
  protected static class ActivityUnbinder<T extends com.norvavex.new_prophet.function.hundredpa.activity.PKRoomActivity> implements Unbinder {
    View viewStartPk;

    View viewInviteFriend;

    View viewCopyNum;

    View viewBack;

    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. It is nulled after the first unbind, so a second call
      // throws instead of touching views that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.llToolBar = null;
      target.linearInvite = null;
      target.tvRoomNum = null;
      // Each listener is removed alongside nulling the fields, so the views no longer call back
      // into an activity whose view fields are null.
      viewStartPk.setOnClickListener(null);
      target.btnStartPk = null;
      viewInviteFriend.setOnClickListener(null);
      target.btnInviteFriend = null;
      viewCopyNum.setOnClickListener(null);
      target.btnCopyNum = null;
      target.ivMyHead = null;
      target.tvMyName = null;
      target.ivFriendHead = null;
      target.ivFriendState = null;
      target.tvFriendName = null;
      viewBack.setOnClickListener(null);
    }
  }
}
