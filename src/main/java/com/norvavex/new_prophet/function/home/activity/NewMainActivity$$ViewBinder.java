/*
 * Binds the activity's three layout views to its fields and returns an unbinder that clears them
 * again. bind casts the target and hands it to bindViews, which looks up each view by resource ID
 * in the source and assigns it to the matching field. The unbinder holds the activity until unbind
 * nulls the fields.
 */
package com.norvavex.new_prophet.function.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class NewMainActivity$$ViewBinder<T extends NewMainActivity> implements ViewBinder {

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        return bindViews(finder, (T) target, source);

    }

    public Unbinder bindViews(final Finder finder, final T target, Object source) {
        // The unbinder comes from an overridable factory, so a subclass can supply one that clears
        // extra fields.
        ActivityUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = finder.findRequiredView(source, R.id.frame_root, "field 'frameRoot'");
        target.frameRoot = finder.castView(view, R.id.frame_root, "field 'frameRoot'");
        view = finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
        target.linearTab = finder.castView(view, R.id.linear_tab, "field 'linearTab'");
        view = finder.findRequiredView(source, R.id.linear_guide, "field 'linearGuide'");
        target.linearGuide = finder.castView(view, R.id.linear_guide, "field 'linearGuide'");

        return unbinder;
    }

    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    protected static class ActivityUnbinder<T extends NewMainActivity> implements Unbinder {
        private T activity;

        protected ActivityUnbinder(T target) {
            activity = target;
        }

        @Override
        public final void unbind() {

            // The activity reference is dropped after the first unbind, so a repeated call throws
            // instead of touching a released target.
            if (activity == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(activity);
            activity = null;
        }

        protected void clearViews(T target) {
            target.frameRoot = null;
            target.linearTab = null;
            target.linearGuide = null;
        }
    }
}
