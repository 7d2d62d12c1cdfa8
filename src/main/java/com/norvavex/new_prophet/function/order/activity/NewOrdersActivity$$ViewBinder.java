/*
 * Wires the order screen's views into a NewOrdersActivity. bind looks up each required view by id
 * in the source and casts it into the activity's field. For the four tab labels it also installs a
 * click listener that forwards to clicked. The returned ViewUnbinder keeps those four views so
 * that unbind can detach the listeners and null every bound field, and unbind may run only once.
 */
package com.norvavex.new_prophet.function.order.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

/**
 * Binds exactly the nine fields that NewOrdersActivity marks with BindView, plus the single
 * clicked handler shared by the four tab labels.
 */
public class NewOrdersActivity$$ViewBinder<T extends NewOrdersActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder exists before any lookup so that each tab view can be recorded in it as
        // soon as it is found.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Butter Knife's findRequiredView fails when the id is absent from the source, and the
        // description string names the field and method in that failure; castView uses its
        // description the same way when the view has the wrong type.
        view = finder.findRequiredView(source, R.id.all_order_tv, "field 'allOrderTv' and method 'clicked'");
        target.allOrderTv = finder.castView(view, R.id.all_order_tv, "field 'allOrderTv'");
        // The view is kept in the unbinder because releaseViews nulls target.allOrderTv, so the
        // listener has to be cleared through this separate reference.
        unbinder.allTabView = view;
        // DebouncingOnClickListener filters rapid repeat taps, so clicked is not run again for a
        // tap that comes straight after one already handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.wait_order_tv, "field 'waitOrderTv' and method 'clicked'");
        target.waitOrderTv = finder.castView(view, R.id.wait_order_tv, "field 'waitOrderTv'");
        unbinder.waitTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.success_order_tv, "field 'successOrderTv' and method 'clicked'");
        target.successOrderTv = finder.castView(view, R.id.success_order_tv, "field 'successOrderTv'");
        unbinder.successTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.failure_order_tv, "field 'failureOrderTv' and method 'clicked'");
        target.failureOrderTv = finder.castView(view, R.id.failure_order_tv, "field 'failureOrderTv'");
        unbinder.failureTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clicked(view);
            }
        });
        // orderTagView is declared as a plain View, so it is assigned without a cast.
        target.orderTagView = finder.findRequiredView(source, R.id.order_tag_view, "field 'orderTagView'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'")
                , R.id.view_pager, "field 'viewPager'");
        target.tvBack = finder.castView(finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'")
                , R.id.tv_back, "field 'tvBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'")
                , R.id.tv_title, "field 'tvTitle'");
        target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'")
                , R.id.tv_right, "field 'tvRight'");
        return unbinder;
    }

    /**
     * Protected so a subclass of this binder can return its own ViewUnbinder that releases extra
     * state.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    /**
     * Holds the target until unbind, along with the four tab views whose click listeners must be
     * removed.
     */
    protected static class ViewUnbinder<T extends NewOrdersActivity> implements Unbinder
    {
        View allTabView;
        View waitTabView;
        View successTabView;
        View failureTabView;

        private T target;
        protected ViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final, so the once-only check cannot be overridden; because target is nulled afterwards,
         * a second call throws instead of releasing twice.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        /**
         * For each tab, the listener is cleared on the stored view before the matching target
         * field is nulled; the remaining five fields have no listener and are only nulled.
         */
        protected void releaseViews(T target) {
            allTabView.setOnClickListener(null);
            target.allOrderTv = null;
            waitTabView.setOnClickListener(null);
            target.waitOrderTv = null;
            successTabView.setOnClickListener(null);
            target.successOrderTv = null;
            failureTabView.setOnClickListener(null);
            target.failureOrderTv = null;
            target.orderTagView = null;
            target.viewPager = null;
            target.tvBack = null;
            target.tvTitle = null;
            target.tvRight = null;
        }
    }
}
