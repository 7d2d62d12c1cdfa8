/*
 * Binds the profile-editing activity's layout views onto its fields, sends clicks on seven row
 * containers to its single clicked method, and returns an object that can undo all of it. bind
 * finds each required view through the Finder, casts it to the field's type and stores it on the
 * target. The clickable rows are also kept on the returned holder so their listeners can be
 * removed later. unbind must follow bind exactly once: it removes those listeners, nulls every
 * bound field and then clears its target, so a second call throws.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

/**
 * The type parameter lets the activity or any subclass of it be bound by this same binder.
 */
public class EditUserReferenceActivity$$ViewBinder<T extends EditUserReferenceActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The holder is created before any lookup so each clickable row can be recorded on it as
        // soon as that row is bound.
        ViewBindingHolder<T> viewBindingHolder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from the source, using this description in
        // its message; the description names both the field and the click method because this one
        // view serves both.
        view = finder.findRequiredView(source, R.id.edit_user_header_rl, "field 'mEditUserHeaderRl' and method 'clicked'");
        target.mEditUserHeaderRl = finder.castView(view, R.id.edit_user_header_rl, "field 'mEditUserHeaderRl'");
        // The raw row view is kept on the holder so unbindViews can still reach it to remove the
        // listener after the target's field is nulled.
        viewBindingHolder.headerRow = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive before the
        // previous one has been released, so a quick double tap on a row runs clicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every row forwards to the same target.clicked, which tells the rows apart by
                // view id.
                target.clicked(p0);
            }
        });
        // Views that need no listener are found and cast in one expression, and none of them are
        // recorded on the holder.
        target.mEditUserHeaderIv = finder.castView(finder.findRequiredView(source, R.id.edit_user_header_iv, "field 'mEditUserHeaderIv'"), R.id.edit_user_header_iv, "field 'mEditUserHeaderIv'");
        target.mEditUserUidRl = finder.castView(finder.findRequiredView(source, R.id.edit_user_uid_rl, "field 'mEditUserUidRl'"), R.id.edit_user_uid_rl, "field 'mEditUserUidRl'");
        target.mEditUserUidTv = finder.castView(finder.findRequiredView(source, R.id.edit_user_uid_tv, "field 'mEditUserUidTv'"), R.id.edit_user_uid_tv, "field 'mEditUserUidTv'");
        view = finder.findRequiredView(source, R.id.edit_user_nickName_rl, "field 'mEditUserNickNameRl' and method 'clicked'");
        target.mEditUserNickNameRl = finder.castView(view, R.id.edit_user_nickName_rl, "field 'mEditUserNickNameRl'");
        viewBindingHolder.nicknameRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.mEditUserNickNameTv = finder.castView(finder.findRequiredView(source, R.id.edit_user_nickName_tv, "field 'mEditUserNickNameTv'"), R.id.edit_user_nickName_tv, "field 'mEditUserNickNameTv'");
        view = finder.findRequiredView(source, R.id.edit_user_sex_rl, "field 'mEditUserSexRl' and method 'clicked'");
        target.mEditUserSexRl = finder.castView(view, R.id.edit_user_sex_rl, "field 'mEditUserSexRl'");
        viewBindingHolder.sexRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.mEditUserSexIv = finder.castView(finder.findRequiredView(source, R.id.edit_user_sex_iv, "field 'mEditUserSexIv'"), R.id.edit_user_sex_iv, "field 'mEditUserSexIv'");
        target.mEditUserSexTv = finder.castView(finder.findRequiredView(source, R.id.edit_user_sex_tv, "field 'mEditUserSexTv'"), R.id.edit_user_sex_tv, "field 'mEditUserSexTv'");
        view = finder.findRequiredView(source, R.id.edit_user_birthday_rl, "field 'mEditUserBirthdayRl' and method 'clicked'");
        target.mEditUserBirthdayRl = finder.castView(view, R.id.edit_user_birthday_rl, "field 'mEditUserBirthdayRl'");
        viewBindingHolder.birthdayRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.mEditUserBirthdayTv = finder.castView(finder.findRequiredView(source, R.id.edit_user_birthday_tv, "field 'mEditUserBirthdayTv'"), R.id.edit_user_birthday_tv, "field 'mEditUserBirthdayTv'");
        view = finder.findRequiredView(source, R.id.edit_user_homedown_rl, "field 'mEditUserHomedownRl' and method 'clicked'");
        target.mEditUserHomedownRl = finder.castView(view, R.id.edit_user_homedown_rl, "field 'mEditUserHomedownRl'");
        viewBindingHolder.homedownRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.mEditUserHomedownTv = finder.castView(finder.findRequiredView(source, R.id.edit_user_homedown_tv, "field 'mEditUserHomedownTv'"), R.id.edit_user_homedown_tv, "field 'mEditUserHomedownTv'");
        view = finder.findRequiredView(source, R.id.edit_user_level_rl, "field 'mEditUserLevelRl' and method 'clicked'");
        target.mEditUserLevelRl = finder.castView(view, R.id.edit_user_level_rl, "field 'mEditUserLevelRl'");
        viewBindingHolder.levelRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.mEditUserLevelTv = finder.castView(finder.findRequiredView(source, R.id.edit_user_level_tv, "field 'mEditUserLevelTv'"), R.id.edit_user_level_tv, "field 'mEditUserLevelTv'");
        target.mEditUserVipTv = finder.castView(finder.findRequiredView(source, R.id.edit_user_vip_tv, "field 'mEditUserVipTv'"), R.id.edit_user_vip_tv, "field 'mEditUserVipTv'");
        view = finder.findRequiredView(source, R.id.edit_user_vip_rl, "field 'mEditUserVipRl' and method 'clicked'");
        target.mEditUserVipRl = finder.castView(view, R.id.edit_user_vip_rl, "field 'mEditUserVipRl'");
        viewBindingHolder.vipRow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        // This field is a plain View, so no cast step is needed.
        target.vipCutLineView = finder.findRequiredView(source, R.id.vip_cut_line_view, "field 'vipCutLineView'");
        target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"), R.id.tv_back, "field 'tvBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.editUserHeaderTv = finder.castView(finder.findRequiredView(source, R.id.edit_user_header_tv, "field 'editUserHeaderTv'"), R.id.edit_user_header_tv, "field 'editUserHeaderTv'");
        target.textView = finder.castView(finder.findRequiredView(source, R.id.textView, "field 'textView'"), R.id.textView, "field 'textView'");
        // The holder, returned as an Unbinder, is the only handle that can later remove these
        // bindings.
        return viewBindingHolder;
    }

    /**
     * A subclass binder can override this hook to return its own holder subclass with extra
     * bindings to undo.
     */
    protected ViewBindingHolder<T> createUnbinder(T target) {
        ViewBindingHolder<T> viewBindingHolder = new ViewBindingHolder<>(target);
        return viewBindingHolder;
    }

    /**
     * The holder keeps the target, plus the seven row views that carry click listeners.
     */
    protected static class ViewBindingHolder<T extends EditUserReferenceActivity> implements Unbinder {
        /**
         * A non-null target means the bindings are live; null marks them as already cleared.
         */
        private T target;
        View headerRow;
        View nicknameRow;
        View sexRow;
        View birthdayRow;
        View homedownRow;
        View levelRow;
        View vipRow;


        protected ViewBindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of silently clearing the fields again.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            // The fields are cleared while the target is still referenced, and only then is the
            // reference dropped.
            unbindViews(target);

            this.target = null;
        }

        /**
         * Each recorded row loses the listener that captures the target, and every field set in
         * bind is nulled, so the activity keeps no view references after unbind.
         */
        protected void unbindViews(T target) {
            headerRow.setOnClickListener(null);
            target.mEditUserHeaderRl = null;
            target.mEditUserHeaderIv = null;
            target.mEditUserUidRl = null;
            target.mEditUserUidTv = null;
            nicknameRow.setOnClickListener(null);
            target.mEditUserNickNameRl = null;
            target.mEditUserNickNameTv = null;
            sexRow.setOnClickListener(null);
            target.mEditUserSexRl = null;
            target.mEditUserSexIv = null;
            target.mEditUserSexTv = null;
            birthdayRow.setOnClickListener(null);
            target.mEditUserBirthdayRl = null;
            target.mEditUserBirthdayTv = null;
            homedownRow.setOnClickListener(null);
            target.mEditUserHomedownRl = null;
            target.mEditUserHomedownTv = null;
            levelRow.setOnClickListener(null);
            target.mEditUserLevelRl = null;
            target.mEditUserLevelTv = null;
            target.mEditUserVipTv = null;
            vipRow.setOnClickListener(null);
            target.mEditUserVipRl = null;
            target.vipCutLineView = null;
            target.tvBack = null;
            target.tvTitle = null;
            target.tvRight = null;
            target.editUserHeaderTv = null;
            target.textView = null;
        }
    }
}
