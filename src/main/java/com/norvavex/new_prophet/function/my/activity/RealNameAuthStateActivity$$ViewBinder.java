/*
 * Connects a RealNameAuthStateActivity to its layout. bindViews looks up each required view id in
 * source, casts it into the matching activity field, and sends clicks on the back text and the
 * commit button to the activity's click method. It returns a Binding that keeps the activity and
 * the two clickable views. Calling unbind on it once removes those listeners and nulls every bound
 * field; a second call throws.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class RealNameAuthStateActivity$$ViewBinder<T extends RealNameAuthStateActivity> implements ViewBinder {
    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The cast is unchecked, so a target that is not a RealNameAuthStateActivity fails with
        // ClassCastException here rather than being bound.
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // The Binding is created first so each clickable view can be stored on it as it is found,
        // because unbind later needs those views to clear their listeners.
        Binding<T> binding = createBinding(target);
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source, so
        // every field is non-null after a bind that completes. The description string only feeds
        // that failure message.
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'click'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        binding.backView = view;
        // The debouncing listener drops rapid repeated taps, so one burst of taps cannot call
        // click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // Fields without a listener are not kept on the Binding, because unbind only has to null
        // them.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.ivState = finder.castView(finder.findRequiredView(source, R.id.iv_state, "field 'ivState'"), R.id.iv_state, "field 'ivState'");
        target.tvState = finder.castView(finder.findRequiredView(source, R.id.tv_state, "field 'tvState'"), R.id.tv_state, "field 'tvState'");
        target.tvInfoOne = finder.castView(finder.findRequiredView(source, R.id.tv_info_one, "field 'tvInfoOne'"), R.id.tv_info_one, "field 'tvInfoOne'");
        target.tvInfoTwo = finder.castView(finder.findRequiredView(source, R.id.tv_info_two, "field 'tvInfoTwo'"), R.id.tv_info_two, "field 'tvInfoTwo'");
        target.tvInfoThree = finder.castView(finder.findRequiredView(source, R.id.tv_info_three, "field 'tvInfoThree'"), R.id.tv_info_three, "field 'tvInfoThree'");
        // view is reused for the second clickable view; its earlier value is already held in
        // binding.backView.
        view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'click'");
        target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
        binding.commitView = view;
        // This is the same handler as the back view, and click tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.relativeState = finder.castView(finder.findRequiredView(source, R.id.relative_state, "field 'relativeState'"), R.id.relative_state, "field 'relativeState'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.ivAuthed = finder.castView(finder.findRequiredView(source, R.id.iv_authed, "field 'ivAuthed'"), R.id.iv_authed, "field 'ivAuthed'");
        target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
        target.tvIdcard = finder.castView(finder.findRequiredView(source, R.id.tv_idcard, "field 'tvIdcard'"), R.id.tv_idcard, "field 'tvIdcard'");
        target.tvNotice = finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
        target.relativeAuthed = finder.castView(finder.findRequiredView(source, R.id.relative_authed, "field 'relativeAuthed'"), R.id.relative_authed, "field 'relativeAuthed'");
        // The caller must keep this Binding and call unbind once when the views go away.
        return binding;
    }

    /**
     * This overridable hook lets a subclass binder return its own Binding subclass with extra
     * views to clear.
     */
    protected Binding<T> createBinding(T target) {
        return new Binding<>(target);
    }

    /**
     * Tracks one bind, and its target field also serves as the flag that the bind is still live.
     */
    protected static class Binding<T extends RealNameAuthStateActivity> implements Unbinder {
        View backView;
        View commitView;
        private T target;

        protected Binding(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the fields were already cleared.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                // target is cleared only after unbindViews has used it, so the Binding stops
                // referencing the activity.
                this.target = null;
            }
        }

        /**
         * Follows the order of bindViews. Each listener is removed from its stored view before the
         * matching field is nulled, so the views no longer reach the activity through the click
         * handler.
         */
        protected void unbindViews(T target) {
            this.backView.setOnClickListener(null);
            target.tvBack = null;
            target.tvTitle = null;
            target.tvRight = null;
            target.ivState = null;
            target.tvState = null;
            target.tvInfoOne = null;
            target.tvInfoTwo = null;
            target.tvInfoThree = null;
            this.commitView.setOnClickListener(null);
            target.btnCommit = null;
            target.relativeState = null;
            target.tvName = null;
            target.ivAuthed = null;
            target.tvPhone = null;
            target.tvIdcard = null;
            target.tvNotice = null;
            target.relativeAuthed = null;
        }
    }
}
