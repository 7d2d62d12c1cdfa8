/*
 * Binds CreateQuestionActivity's layout to its fields and click handling. bindViews finds each
 * required view by id in source, casts it to the field's type and stores it on the target. It then
 * gives the commit and back views debounced click listeners, and both forward to target.click. It
 * returns an ActivityUnbinder that keeps those two views. Its unbind may run only once: it clears
 * the target's view fields and removes both listeners.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.widget.NoEmojiEditText;

public class CreateQuestionActivity$$ViewBinder<T extends CreateQuestionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    // The unbinder is created first so the two clickable views can be recorded on it as they are
    // found.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails instead of returning null when the id is absent from source, so every
    // field set here is non-null once binding completes.
    target.viewToolBar = (View) finder.findRequiredView(source, R.id.view_tool_bar, "field 'viewToolBar'");
    target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvReason = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'"), R.id.tv_reason, "field 'tvReason'");
    target.ivOneLine = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_one_line, "field 'ivOneLine'"), R.id.iv_one_line, "field 'ivOneLine'");
    target.edtQuestion = (NoEmojiEditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_question, "field 'edtQuestion'"), R.id.edt_question, "field 'edtQuestion'");
    target.ivTwoLine = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_two_line, "field 'ivTwoLine'"), R.id.iv_two_line, "field 'ivTwoLine'");
    target.edtRightAnswer = (NoEmojiEditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_right_answer, "field 'edtRightAnswer'"), R.id.edt_right_answer, "field 'edtRightAnswer'");
    target.edtWrongAnswerOne = (NoEmojiEditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_wrong_answer_one, "field 'edtWrongAnswerOne'"), R.id.edt_wrong_answer_one, "field 'edtWrongAnswerOne'");
    target.edtWrongAnswerTwo = (NoEmojiEditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_wrong_answer_two, "field 'edtWrongAnswerTwo'"), R.id.edt_wrong_answer_two, "field 'edtWrongAnswerTwo'");
    target.ivThreeLine = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_three_line, "field 'ivThreeLine'"), R.id.iv_three_line, "field 'ivThreeLine'");
    View view;
    // One lookup serves both the btnCommit field and the click listener. The view is also kept on
    // the unbinder so releaseViews can detach the listener later.
    view = (View) finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'click'");
    target.btnCommit = (TextView) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    unbinder.commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    // tv_back has no field on the activity. It is kept only on the unbinder so its listener can be
    // removed.
    view = (View) finder.findRequiredView(source, R.id.tv_back, "method 'click'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.click(view);
      }
    });
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the activity until unbind runs. A null activity marks the bindings as already cleared.
   */
  protected static class ActivityUnbinder<T extends CreateQuestionActivity> implements Unbinder {
    private T activity;

    View commitView;
    View backView;

    protected ActivityUnbinder(T activity) {
      this.activity = activity;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of quietly doing nothing, because the activity reference is
      // gone after the first call.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(activity);
      activity = null;
    }

    protected void releaseViews(T activity) {
      activity.viewToolBar = null;
      activity.tvTitle = null;
      activity.tvReason = null;
      activity.ivOneLine = null;
      activity.edtQuestion = null;
      activity.ivTwoLine = null;
      activity.edtRightAnswer = null;
      activity.edtWrongAnswerOne = null;
      activity.edtWrongAnswerTwo = null;
      activity.ivThreeLine = null;
      activity.btnCommit = null;

      // Clearing the listeners drops the anonymous listeners' references to the target activity.
      commitView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
