/*
 * ButterKnife view binder for AnswerQuestionActivity. bind looks up each required view by id,
 * casts it into the matching activity field, and attaches debounced click listeners to the two
 * card images that call the activity's click method. It returns a ViewUnbinder that keeps those
 * two clicked views, so unbind can remove their listeners and then null every bound field. An
 * unbinder clears its bindings once; a second unbind call throws.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class AnswerQuestionActivity$$ViewBinder<T extends com.norvavex.new_prophet.function.hundredpa.activity.AnswerQuestionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made through an overridable factory so a subclass binder can return its own
    // ViewUnbinder subclass.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView uses the quoted description to build its error if the id is missing from
    // the layout, so binding fails at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    // castView performs the cast to the field's declared type, using the same id and description
    // in its error if the type does not match.
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.linear_front, "field 'linearFront'");
    target.linearFront = finder.castView(view, R.id.linear_front, "field 'linearFront'");
    view = finder.findRequiredView(source, R.id.tv_front_pass_num, "field 'tvFrontPassNum'");
    target.tvFrontPassNum = finder.castView(view, R.id.tv_front_pass_num, "field 'tvFrontPassNum'");
    view = finder.findRequiredView(source, R.id.linear_back, "field 'linearBack'");
    target.linearBack = finder.castView(view, R.id.linear_back, "field 'linearBack'");
    view = finder.findRequiredView(source, R.id.tv_back_pass_num, "field 'tvBackPassNum'");
    target.tvBackPassNum = finder.castView(view, R.id.tv_back_pass_num, "field 'tvBackPassNum'");
    view = finder.findRequiredView(source, R.id.tv_back_reward, "field 'tvBackReward'");
    target.tvBackReward = finder.castView(view, R.id.tv_back_reward, "field 'tvBackReward'");
    view = finder.findRequiredView(source, R.id.linear_question, "field 'linearQuestion'");
    target.linearQuestion = finder.castView(view, R.id.linear_question, "field 'linearQuestion'");
    view = finder.findRequiredView(source, R.id.tv_question_content, "field 'tvQuestionContent'");
    target.tvQuestionContent = finder.castView(view, R.id.tv_question_content, "field 'tvQuestionContent'");
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'tvReward'");
    target.tvReward = finder.castView(view, R.id.tv_reward, "field 'tvReward'");
    view = finder.findRequiredView(source, R.id.view_count_time, "field 'countTimeView'");
    target.countTimeView = finder.castView(view, R.id.view_count_time, "field 'countTimeView'");
    view = finder.findRequiredView(source, R.id.linear_option, "field 'linearOption'");
    target.linearOption = finder.castView(view, R.id.linear_option, "field 'linearOption'");
    view = finder.findRequiredView(source, R.id.relative_card, "field 'relativeCard'");
    target.relativeCard = finder.castView(view, R.id.relative_card, "field 'relativeCard'");
    view = finder.findRequiredView(source, R.id.tv_tg_notice, "field 'tvTgNotice'");
    target.tvTgNotice = finder.castView(view, R.id.tv_tg_notice, "field 'tvTgNotice'");
    view = finder.findRequiredView(source, R.id.iv_tg_card, "field 'ivTgCard' and method 'click'");
    target.ivTgCard = finder.castView(view, R.id.iv_tg_card, "field 'ivTgCard'");
    // The view is also kept in the unbinder because the target field is nulled during unbind, yet
    // the click listener still has to be removed from the view itself.
    unbinder.tgCardView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on a
    // card reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tg_card_state, "field 'tvTgCardState'");
    target.tvTgCardState = finder.castView(view, R.id.tv_tg_card_state, "field 'tvTgCardState'");
    view = finder.findRequiredView(source, R.id.tv_ht_notice, "field 'tvHtNotice'");
    target.tvHtNotice = finder.castView(view, R.id.tv_ht_notice, "field 'tvHtNotice'");
    view = finder.findRequiredView(source, R.id.iv_ht_card, "field 'ivHtCard' and method 'click'");
    target.ivHtCard = finder.castView(view, R.id.iv_ht_card, "field 'ivHtCard'");
    unbinder.htCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ht_card_state, "field 'tvHtCardState'");
    target.tvHtCardState = finder.castView(view, R.id.tv_ht_card_state, "field 'tvHtCardState'");
    // The returned unbinder holds the target until unbind is called.
    return unbinder;
  }

  /**
   * Hook for subclasses that also bind fields and need a matching unbinder.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Records the views that carry listeners; plain field bindings need no record because unbind
   * simply nulls them on the target.
   */
  protected static class ViewUnbinder<T extends com.norvavex.new_prophet.function.hundredpa.activity.AnswerQuestionActivity> implements Unbinder {
    View tgCardView;

    View htCardView;

    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a repeated unbind is rejected
      // instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected and arms the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.tvBack = null;
      target.tvTitle = null;
      target.tvRight = null;
      target.linearFront = null;
      target.tvFrontPassNum = null;
      target.linearBack = null;
      target.tvBackPassNum = null;
      target.tvBackReward = null;
      target.linearQuestion = null;
      target.tvQuestionContent = null;
      target.tvReward = null;
      target.countTimeView = null;
      target.linearOption = null;
      target.relativeCard = null;
      target.tvTgNotice = null;
      // Listeners are removed before the matching fields are nulled, so the card views no longer
      // hold the activity through their listeners.
      tgCardView.setOnClickListener(null);
      target.ivTgCard = null;
      target.tvTgCardState = null;
      target.tvHtNotice = null;
      htCardView.setOnClickListener(null);
      target.ivHtCard = null;
      target.tvHtCardState = null;
    }
  }
}
