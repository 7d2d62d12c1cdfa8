/*
 * Connects a JCSFragment to its layout. bindViews looks up each required view by id in the source,
 * casts it and stores it in the matching fragment field. It also attaches a debouncing click
 * listener to the right-hand image that forwards to the fragment's click method. It returns a
 * ViewUnbinder that keeps the fragment and that clickable view, and whose unbind nulls the same
 * fields and detaches the listener; unbind works once per bind.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class JCSFragment$$ViewBinder<T extends JCSFragment> implements ViewBinder
{

    @Override
    public Unbinder bind(Finder finder, Object target, Object source) {
        // The target arrives as Object and is cast unchecked to T before the typed binding runs.
        return bindViews(finder, (T) target, source);
    }

    public Unbinder bindViews(Finder finder, final T target, Object source) {
        // The unbinder is created first so the loop below can record the clickable view in it for
        // later cleanup.
        ViewUnbinder<T> viewBinding = createUnbinder(target);
        View view;
        // Every lookup is required; the description string names the field in the error raised
        // when the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.ll_tool_bar, "field 'llToolBar'");
        target.llToolBar = finder.castView(view, R.id.ll_tool_bar, "field 'llToolBar'");
        view = finder.findRequiredView(source, R.id.view_tool_bar, "field 'viewToolBar'");
        // viewToolBar is declared as a plain View, so no cast step is needed.
        target.viewToolBar = view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'click'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        // The same view held in ivRight is kept here so clearFields can remove its listener.
        viewBinding.clickView = view;
        // The debouncing listener drops rapid repeated taps, so one tap reaches target.click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
        view = finder.findRequiredView(source, R.id.recycler_jcs, "field 'recyclerJcs'");
        target.recyclerJcs = finder.castView(view, R.id.recycler_jcs, "field 'recyclerJcs'");
        view = finder.findRequiredView(source, R.id.linear_jcs_next, "field 'linearJcsNext'");
        target.linearJcsNext = finder.castView(view, R.id.linear_jcs_next, "field 'linearJcsNext'");
        view = finder.findRequiredView(source, R.id.tv_next_time, "field 'tvNextTime'");
        target.tvNextTime = finder.castView(view, R.id.tv_next_time, "field 'tvNextTime'");
        return viewBinding;
    }

    /**
     * Factory hook that lets a subclass return its own unbinder type.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }
    protected static class ViewUnbinder<T extends JCSFragment> implements Unbinder {
        private T target;
        /**
         * Set by bindViews; read by clearFields.
         */
        View clickView;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call fails here instead of
            // touching a released fragment.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.clearFields(this.target);
            this.target = null;
        }

        protected void clearFields(T target) {
            target.llToolBar = null;
            target.viewToolBar = null;
            target.tvBack = null;
            target.ivLeft = null;
            target.tvTitle = null;
            target.tvRight = null;
            // The listener is detached from the stored view before ivRight is nulled, since the
            // fragment no longer holds that view afterwards.
            this.clickView.setOnClickListener(null);
            target.ivRight = null;
            target.refreshView = null;
            target.recyclerJcs = null;
            target.linearJcsNext = null;
            target.tvNextTime = null;
        }
    }
}
