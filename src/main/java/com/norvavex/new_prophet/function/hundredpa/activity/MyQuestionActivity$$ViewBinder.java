/*
 * Connects MyQuestionActivity's views to its fields and its click handler. The bind method looks
 * up each view by id, casts it and stores it on the activity. It also sends taps on five views to
 * the activity's click method. It returns an Unbinder that keeps the clickable views, so a later
 * unbind can clear the activity's fields and remove those listeners.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class MyQuestionActivity$$ViewBinder<T extends MyQuestionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The binding is created before any lookup so that each clickable view can be stored on it as
    // soon as it is found.
    MyQuestionBinding<T> binding = createBinding(target);

    // findRequiredView fails when the id is absent from source, using the quoted label in its
    // message. castView then casts the view to the field's declared type, so a layout with a
    // different widget type for this id fails here rather than later.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.llToolBar = finder.castView(finder.findRequiredView(source, R.id.ll_tool_bar, "field 'llToolBar'"), R.id.ll_tool_bar, "field 'llToolBar'");
    target.tvMdNum = finder.castView(finder.findRequiredView(source, R.id.tv_md_num, "field 'tvMdNum'"), R.id.tv_md_num, "field 'tvMdNum'");
    target.tvPassQuestionNum = finder.castView(finder.findRequiredView(source, R.id.tv_pass_question_num, "field 'tvPassQuestionNum'"), R.id.tv_pass_question_num, "field 'tvPassQuestionNum'");
    target.tvAuditQuestionNum = finder.castView(finder.findRequiredView(source, R.id.tv_audit_question_num, "field 'tvAuditQuestionNum'"), R.id.tv_audit_question_num, "field 'tvAuditQuestionNum'");
    target.tvNoPassQuestionNum = finder.castView(finder.findRequiredView(source, R.id.tv_no_pass_question_num, "field 'tvNoPassQuestionNum'"), R.id.tv_no_pass_question_num, "field 'tvNoPassQuestionNum'");

    // Clickable views are kept only on the binding, not on the activity. That lets unbindViews
    // reach them again to detach their listeners.
    binding.backView = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    // Butterknife's debouncing listener filters out rapid repeated taps before it calls doClick,
    // so a quick double tap is not passed to click twice.
    binding.backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    binding.createQuestionView = finder.findRequiredView(source, R.id.linear_create_question, "method 'click'");
    binding.createQuestionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    binding.passQuestionView = finder.findRequiredView(source, R.id.linear_pass_question, "method 'click'");
    binding.passQuestionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    binding.auditQuestionView = finder.findRequiredView(source, R.id.linear_audit_question, "method 'click'");
    binding.auditQuestionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    binding.noPassQuestionView = finder.findRequiredView(source, R.id.linear_no_pass_question, "method 'click'");
    binding.noPassQuestionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // The caller keeps this Unbinder and must call unbind exactly once to release the activity.
    return binding;
  }

  /**
   * A subclass can override this factory to supply its own binding type.
   */
  protected MyQuestionBinding<T> createBinding(T target) {
    return new MyQuestionBinding<>(target);
  }

  /**
   * Holds the activity until unbind, plus the five views whose listeners must be removed.
   */
  protected static class MyQuestionBinding<T extends MyQuestionActivity> implements Unbinder {
    private T target;

    View backView;

    View createQuestionView;

    View passQuestionView;

    View auditQuestionView;

    View noPassQuestionView;

    protected MyQuestionBinding(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the line after unbindViews has already nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Clears every field bound above and removes each listener, so the released views no longer
     * call into the activity.
     */
    protected void unbindViews(T target) {
      target.tvTitle = null;
      target.llToolBar = null;
      target.tvMdNum = null;
      target.tvPassQuestionNum = null;
      target.tvAuditQuestionNum = null;
      target.tvNoPassQuestionNum = null;

      backView.setOnClickListener(null);

      createQuestionView.setOnClickListener(null);

      passQuestionView.setOnClickListener(null);

      auditQuestionView.setOnClickListener(null);

      noPassQuestionView.setOnClickListener(null);
    }
  }
}
