/*
 * Connects an AnswerResultDialog to its layout. bind looks up each required view by resource id in
 * source and casts it into the matching target field. Five of those views (continue, exit, end,
 * share, replay) get debounced click listeners that all call target.click. The returned
 * InnerUnbinder keeps those five views so that its unbind can later detach their listeners and
 * null every bound field on the target. unbind works once per bind, and a second call throws.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class AnswerResultDialog$$ViewBinder<T extends AnswerResultDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it right
    // after it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.linear_wrong_head, "field 'linearWrongHead'");
    target.linearWrongHead = finder.castView(view, R.id.linear_wrong_head, "field 'linearWrongHead'");
    view = finder.findRequiredView(source, R.id.linear_right_head, "field 'linearRightHead'");
    target.linearRightHead = finder.castView(view, R.id.linear_right_head, "field 'linearRightHead'");
    view = finder.findRequiredView(source, R.id.tv_right_pass_num, "field 'tvRightPassNum'");
    target.tvRightPassNum = finder.castView(view, R.id.tv_right_pass_num, "field 'tvRightPassNum'");
    view = finder.findRequiredView(source, R.id.tv_wrong_pass_num, "field 'tvWrongPassNum'");
    target.tvWrongPassNum = finder.castView(view, R.id.tv_wrong_pass_num, "field 'tvWrongPassNum'");
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.linear_option, "field 'linearOption'");
    target.linearOption = finder.castView(view, R.id.linear_option, "field 'linearOption'");
    view = finder.findRequiredView(source, R.id.relative_right_manage, "field 'relativeRightManage'");
    target.relativeRightManage = finder.castView(view, R.id.relative_right_manage, "field 'relativeRightManage'");
    view = finder.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'click'");
    target.tvContinue = finder.castView(view, R.id.tv_continue, "field 'tvContinue'");
    // The view is kept on the unbinder so its listener can still be removed after the matching
    // target field is set to null during unbinding.
    unbinder.continueView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'click'");
    target.tvExit = finder.castView(view, R.id.tv_exit, "field 'tvExit'");
    unbinder.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'click'");
    target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
    unbinder.endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.relative_wrong_manage, "field 'relativeWrongManage'");
    target.relativeWrongManage = finder.castView(view, R.id.relative_wrong_manage, "field 'relativeWrongManage'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'click'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_md_num, "field 'tvMdNum'");
    target.tvMdNum = finder.castView(view, R.id.tv_md_num, "field 'tvMdNum'");
    view = finder.findRequiredView(source, R.id.tv_replay, "field 'tvReplay' and method 'click'");
    target.tvReplay = finder.castView(view, R.id.tv_replay, "field 'tvReplay'");
    unbinder.replayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    return unbinder;
  }

  /**
   * Creates a unbinder bound to the view hierarchy in the specified {@code target}.
   * Override this to change the way unbinder is constructed.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Called once per bind with the same target that receives the views; the object returned here
    // is what bind hands back to its caller.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AnswerResultDialog> implements Unbinder {
    /**
     * Doubles as the bound flag: it is non-null until unbind runs, then null.
     */
    private T target;

    View continueView;

    View exitView;

    View endView;

    View shareView;

    View replayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means this unbinder already ran, so a second unbind throws instead of
      // touching a released dialog.
      if (target==null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // Fields are cleared through the target before the reference is dropped; swapping these two
      // lines would pass null into unbind(T).
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.linearWrongHead = null;
      target.linearRightHead = null;
      target.tvRightPassNum = null;
      target.tvWrongPassNum = null;
      target.tvNotice = null;
      target.linearOption = null;
      target.relativeRightManage = null;
      // Listeners are removed through the stored views, and each target field is nulled right
      // after, so no click can reach the dialog once unbinding is done.
      continueView.setOnClickListener(null);
      target.tvContinue = null;
      exitView.setOnClickListener(null);
      target.tvExit = null;
      endView.setOnClickListener(null);
      target.tvEnd = null;
      target.relativeWrongManage = null;
      shareView.setOnClickListener(null);
      target.tvShare = null;
      target.tvMdNum = null;
      replayView.setOnClickListener(null);
      target.tvReplay = null;
    }
  }
}
