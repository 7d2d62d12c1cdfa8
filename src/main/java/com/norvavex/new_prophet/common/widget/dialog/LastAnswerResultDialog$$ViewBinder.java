/*
 * Connects the result dialog's five views to its fields and sends taps on the continue, exit and
 * end views to the dialog's click method. bind looks up each view by id in the source and casts it
 * into the target's field. For the three clickable views it also keeps the view in the unbinder
 * and attaches a debouncing listener. The returned InnerUnbinder later detaches those listeners
 * and nulls the fields, and it can be used only once.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class LastAnswerResultDialog$$ViewBinder<T extends LastAnswerResultDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted description if the layout lacks the id, so every
        // id here must exist in the inflated layout.
        target.tvRightPassNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_right_pass_num, "field 'tvRightPassNum'"), R.id.tv_right_pass_num, "field 'tvRightPassNum'");
        target.tvNotice = finder.castView((View) finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
        view = (View) finder.findRequiredView(source, R.id.tv_continue, "field 'tvContinue' and method 'click'");
        target.tvContinue = finder.castView(view, R.id.tv_continue, "field 'tvContinue'");
        // The view is kept on the unbinder so unbind can still reach it to remove the listener
        // after the target's fields are nulled.
        unbinder.continueView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'click'");
        target.tvExit = finder.castView(view, R.id.tv_exit, "field 'tvExit'");
        unbinder.exitView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_end, "field 'tvEnd' and method 'click'");
        target.tvEnd = finder.castView(view, R.id.tv_end, "field 'tvEnd'");
        unbinder.endView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own unbinder that clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends LastAnswerResultDialog> implements Unbinder {
        View continueView;
        View endView;
        View exitView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A null target marks bindings already released, so a second unbind throws instead of
         * silently doing nothing.
         */
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Listeners are removed from the stored views so the detached views no longer call back
         * into the dialog.
         */
        protected void unbind(T target) {
            target.tvRightPassNum = null;
            target.tvNotice = null;
            this.continueView.setOnClickListener(null);
            target.tvContinue = null;
            this.exitView.setOnClickListener(null);
            target.tvExit = null;
            this.endView.setOnClickListener(null);
            target.tvEnd = null;
        }
    }
}
