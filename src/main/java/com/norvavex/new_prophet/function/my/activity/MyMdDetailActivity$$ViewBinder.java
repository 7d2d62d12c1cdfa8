/*
 * Looks up each view the md detail screen needs by resource id, stores it in the matching activity
 * field, and routes four clickable views to the activity's click method. bind passes straight to
 * bindViews. bindViews fills a ViewBindings object with the activity and the four click views,
 * then returns it as the Unbinder. A later unbind call on that object sets the activity's view
 * fields back to null and detaches the click listeners. The returned Unbinder is the only holder
 * of the four click views, so it must be kept until unbind.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.widget.JudgeNestedScrollView;

public class MyMdDetailActivity$$ViewBinder<T extends com.norvavex.new_prophet.function.my.activity.MyMdDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return bindViews(finder, target, source);
    }

    public Unbinder bindViews(Finder finder, T target, Object source) {
        // The bindings object is created before any lookup so each click view can be recorded on
        // it as it is wired, for clearViews to detach later.
        ViewBindings<T> viewBinding = createBinding(target);
        View view;
        // findRequiredView throws instead of returning null when the id is not found in source;
        // the description string names the member in that error.
        view = finder.findRequiredView(source, R.id.view_tool_bar, "field 'viewToolBar'");
        // viewToolBar and mdTagView are declared as plain View on the activity, so they are
        // assigned without castView.
        target.viewToolBar = view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        // castView casts the found view to the field's declared type and reports the id and member
        // if the type does not match.
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_md, "field 'tvMd'");
        target.tvMd = finder.castView(view, R.id.tv_md, "field 'tvMd'");
        view = finder.findRequiredView(source, R.id.tv_get, "field 'tvGet'");
        target.tvGet = finder.castView(view, R.id.tv_get, "field 'tvGet'");
        view = finder.findRequiredView(source, R.id.tv_use, "field 'tvUse'");
        target.tvUse = finder.castView(view, R.id.tv_use, "field 'tvUse'");
        view = finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
        target.linearTab = finder.castView(view, R.id.linear_tab, "field 'linearTab'");
        view = finder.findRequiredView(source, R.id.md_tag_view, "field 'mdTagView'");
        target.mdTagView = view;
        view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
        target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
        // The four click views are not kept on the activity; only viewBinding holds them, so
        // unbind can remove their listeners.
        view = finder.findRequiredView(source, R.id.tv_back, "method 'click'");
        viewBinding.backView = view;
        // Each listener is a DebouncingOnClickListener, which drops rapid repeat clicks before
        // they reach doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same click method, which tells the views apart by
                // id.
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_buy_md, "method 'click'");
        viewBinding.buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.relative_get, "method 'click'");
        viewBinding.getTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.relative_use, "method 'click'");
        viewBinding.useTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        return viewBinding;
    }

    /**
     * A protected factory, so a subclass binder can return a ViewBindings subclass whose
     * clearViews also clears extra fields.
     */
    protected ViewBindings<T> createBinding(T target) {
        return new ViewBindings<>(target);
    }

    protected static class ViewBindings<T extends com.norvavex.new_prophet.function.my.activity.MyMdDetailActivity> implements Unbinder {
        private T target;
        View backView;
        View buyView;
        View getTabView;
        View useTabView;

        protected ViewBindings(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled at the end of the first unbind, so any second call throws here
            // instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        /**
         * Nulls every view field that bindViews set on the activity and sets each click view's
         * listener to null, so no listener still refers to the activity.
         */
        protected void clearViews(T target) {
            target.viewToolBar = null;
            target.tvTitle = null;
            target.tvMd = null;
            target.tvGet = null;
            target.tvUse = null;
            target.linearTab = null;
            target.mdTagView = null;
            target.viewPager = null;
            target.scrollView = null;
            target.refreshView = null;
            backView.setOnClickListener(null);
            buyView.setOnClickListener(null);
            getTabView.setOnClickListener(null);
            useTabView.setOnClickListener(null);
        }
    }
}
