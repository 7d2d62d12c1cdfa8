/*
 * Connects the activity's fields to views found by id in a layout source and attaches click
 * handling to the two skill-card images. bind looks up each view through the Finder, casts it to
 * the field's type and stores it on the target. The two clickable views are also kept on the
 * BoundViews holder so that clear can later detach their listeners. Calls must go bind first and
 * then unbind once; a second unbind throws.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

/**
 * Generic over T extending FriendPKActivity, so the binder can fill the activity or a subclass of
 * it; createBoundViews is the hook that supplies the holder.
 */
public class FriendPKActivity$$ViewBinder<T extends FriendPKActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The holder is created before any lookup so it can receive the clickable views as they
        // are bound. It keeps the target reference that unbind later clears.
        BoundViews<T> unbinder = createBoundViews(target);
        // findRequiredView fails when the id is not present in source and puts the description
        // string in its message. castView fails when the view's class does not match the field
        // type. A failure stops binding partway, and fields set earlier stay set.
        target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.llToolBar = finder.castView(finder.findRequiredView(source, R.id.ll_tool_bar, "field 'llToolBar'"), R.id.ll_tool_bar, "field 'llToolBar'");
        target.ivMyHead = finder.castView(finder.findRequiredView(source, R.id.iv_my_head, "field 'ivMyHead'"), R.id.iv_my_head, "field 'ivMyHead'");
        target.tvMyName = finder.castView(finder.findRequiredView(source, R.id.tv_my_name, "field 'tvMyName'"), R.id.tv_my_name, "field 'tvMyName'");
        target.relativeMy = finder.castView(finder.findRequiredView(source, R.id.relative_my, "field 'relativeMy'"), R.id.relative_my, "field 'relativeMy'");
        target.linearCountdown = finder.castView(finder.findRequiredView(source, R.id.linear_countdown, "field 'linearCountdown'"), R.id.linear_countdown, "field 'linearCountdown'");
        target.tvAnswerNotice = finder.castView(finder.findRequiredView(source, R.id.tv_answer_notice, "field 'tvAnswerNotice'"), R.id.tv_answer_notice, "field 'tvAnswerNotice'");
        target.tvStartCountdown = finder.castView(finder.findRequiredView(source, R.id.tv_countdown, "field 'tvStartCountdown'"), R.id.tv_countdown, "field 'tvStartCountdown'");
        target.linearContent = finder.castView(finder.findRequiredView(source, R.id.linear_content, "field 'linearContent'"), R.id.linear_content, "field 'linearContent'");
        target.viewCountTime = finder.castView(finder.findRequiredView(source, R.id.view_count_time, "field 'viewCountTime'"), R.id.view_count_time, "field 'viewCountTime'");
        target.ivFriendHead = finder.castView(finder.findRequiredView(source, R.id.iv_friend_head, "field 'ivFriendHead'"), R.id.iv_friend_head, "field 'ivFriendHead'");
        target.tvFriendName = finder.castView(finder.findRequiredView(source, R.id.tv_friend_name, "field 'tvFriendName'"), R.id.tv_friend_name, "field 'tvFriendName'");
        target.relativeFriend = finder.castView(finder.findRequiredView(source, R.id.relative_friend, "field 'relativeFriend'"), R.id.relative_friend, "field 'relativeFriend'");
        target.tvResultCountdown = finder.castView(finder.findRequiredView(source, R.id.tv_result_countdown, "field 'tvResultCountdown'"), R.id.tv_result_countdown, "field 'tvResultCountdown'");
        target.tvResultNotice = finder.castView(finder.findRequiredView(source, R.id.tv_result_notice, "field 'tvResultNotice'"), R.id.tv_result_notice, "field 'tvResultNotice'");
        target.linearResultNotice = finder.castView(finder.findRequiredView(source, R.id.linear_result_notice, "field 'linearResultNotice'"), R.id.linear_result_notice, "field 'linearResultNotice'");
        target.tvQuestionContent = finder.castView(finder.findRequiredView(source, R.id.tv_question_content, "field 'tvQuestionContent'"), R.id.tv_question_content, "field 'tvQuestionContent'");
        target.linearOption = finder.castView(finder.findRequiredView(source, R.id.linear_option, "field 'linearOption'"), R.id.linear_option, "field 'linearOption'");
        target.linearQuestion = finder.castView(finder.findRequiredView(source, R.id.linear_question, "field 'linearQuestion'"), R.id.linear_question, "field 'linearQuestion'");
        target.relativeCard = finder.castView(finder.findRequiredView(source, R.id.relative_card, "field 'relativeCard'"), R.id.relative_card, "field 'relativeCard'");
        target.linearKill = finder.castView(finder.findRequiredView(source, R.id.linear_kill, "field 'linearKill'"), R.id.linear_kill, "field 'linearKill'");
        target.ivSkillTag = finder.castView(finder.findRequiredView(source, R.id.iv_skill_tag, "field 'ivSkillTag'"), R.id.iv_skill_tag, "field 'ivSkillTag'");
        target.tvPkNotice = finder.castView(finder.findRequiredView(source, R.id.tv_pk_notice, "field 'tvPkNotice'"), R.id.tv_pk_notice, "field 'tvPkNotice'");
        target.linearTgCard = finder.castView(finder.findRequiredView(source, R.id.linear_tg_card, "field 'linearTgCard'"), R.id.linear_tg_card, "field 'linearTgCard'");
        View view;
        // The description names both the field and the click method because this one view serves
        // both. A single lookup feeds the field, the holder and the listener.
        view = finder.findRequiredView(source, R.id.iv_tg_card, "field 'ivTgCard' and method 'click'");
        target.ivTgCard = finder.castView(view, R.id.iv_tg_card, "field 'ivTgCard'");
        // The holder keeps this view so clear can still remove its listener after target.ivTgCard
        // has been nulled.
        unbinder.tgCardView = view;
        // Butter Knife's debouncing listener ignores clicks that follow a handled click too
        // closely. The activity's click method tells the two cards apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it. The listener therefore
                // holds the activity until clear removes it.
                target.click(p0);
            }
        });
        target.tvTgCardState = finder.castView(finder.findRequiredView(source, R.id.tv_tg_card_state, "field 'tvTgCardState'"), R.id.tv_tg_card_state, "field 'tvTgCardState'");
        target.linearHtCard = finder.castView(finder.findRequiredView(source, R.id.linear_ht_card, "field 'linearHtCard'"), R.id.linear_ht_card, "field 'linearHtCard'");
        View view2;
        // Same pattern as the pass card: one lookup feeds the field, the holder and a listener
        // that calls click.
        view2 = finder.findRequiredView(source, R.id.iv_ht_card, "field 'ivHtCard' and method 'click'");
        target.ivHtCard = finder.castView(view2, R.id.iv_ht_card, "field 'ivHtCard'");
        unbinder.htCardView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvHtCardState = finder.castView(finder.findRequiredView(source, R.id.tv_ht_card_state, "field 'tvHtCardState'"), R.id.tv_ht_card_state, "field 'tvHtCardState'");
        // The caller must keep this Unbinder and call unbind when the views go away.
        return unbinder;
    }

    /**
     * The override point for a subclass that needs a holder which also clears its own fields.
     */
    protected BoundViews<T> createBoundViews(T target) {
        return new BoundViews<>(target);
    }

    /**
     * Holds the target and the two views whose listeners must be detached. It is the Unbinder
     * handed back by bind.
     */
    protected static class BoundViews<T extends FriendPKActivity> implements Unbinder {
        /**
         * Both view references are set during bind and are read only in clear.
         */
        View tgCardView;
        View htCardView;
        /**
         * Becomes null after the first unbind, so it also serves as the already-unbound marker.
         */
        private T target;

        protected BoundViews(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // This guard makes unbind one-shot: a second call throws instead of clearing a target
            // that is already released.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // clear takes the target as a parameter, so it must run before the field is nulled.
            clear(target);
            target = null;
        }

        /**
         * Nulls every bound field so the activity no longer refers to its views. It also removes
         * the two click listeners, which would otherwise keep the activity reachable through their
         * anonymous classes.
         */
        protected void clear(T target) {
            target.tvBack = null;
            target.tvTitle = null;
            target.llToolBar = null;
            target.ivMyHead = null;
            target.tvMyName = null;
            target.relativeMy = null;
            target.linearCountdown = null;
            target.tvAnswerNotice = null;
            target.tvStartCountdown = null;
            target.linearContent = null;
            target.viewCountTime = null;
            target.ivFriendHead = null;
            target.tvFriendName = null;
            target.relativeFriend = null;
            target.tvResultCountdown = null;
            target.tvResultNotice = null;
            target.linearResultNotice = null;
            target.tvQuestionContent = null;
            target.linearOption = null;
            target.linearQuestion = null;
            target.relativeCard = null;
            target.linearKill = null;
            target.ivSkillTag = null;
            target.tvPkNotice = null;
            target.linearTgCard = null;
            // The holder's reference is used because target.ivTgCard is nulled on the next line.
            tgCardView.setOnClickListener(null);
            target.ivTgCard = null;
            target.tvTgCardState = null;
            target.linearHtCard = null;
            htCardView.setOnClickListener(null);
            target.ivHtCard = null;
            target.tvHtCardState = null;
        }
    }
}
