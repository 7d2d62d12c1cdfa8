/*
 * Connects an InjectMDDialog to its layout. bind looks up each required view by id and stores it
 * in the dialog's matching field. For the four clickable views it also installs a listener that
 * calls the dialog's single click method. The returned InnerUnbinder holds those four views so
 * that unbind can later clear their listeners and null the dialog's fields. findRequiredView fails
 * with the quoted description when an id is absent, so the inflated layout must contain every id
 * used here.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class InjectMDDialog$$ViewBinder<T extends com.norvavex.new_prophet.common.widget.dialog.InjectMDDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so each clickable view can be recorded on it as that view
        // is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'click'");
        target.ivMinus = finder.castView(view, R.id.iv_minus, "field 'ivMinus'");
        unbinder.minusView = view;
        // Every click goes to the same target.click method, which tells the views apart by their
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_card_num, "field 'edtCardNum'");
        target.edtCardNum = finder.castView(view, R.id.edt_card_num, "field 'edtCardNum'");
        view = finder.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'click'");
        target.ivPlus = finder.castView(view, R.id.iv_plus, "field 'ivPlus'");
        unbinder.plusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_formula, "field 'tvFormula'");
        target.tvFormula = finder.castView(view, R.id.tv_formula, "field 'tvFormula'");
        view = finder.findRequiredView(source, R.id.tv_md_num, "field 'tvMdNum'");
        target.tvMdNum = finder.castView(view, R.id.tv_md_num, "field 'tvMdNum'");
        view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'click'");
        target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
        unbinder.buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_my_md, "field 'tvMyMd'");
        target.tvMyMd = finder.castView(view, R.id.tv_my_md, "field 'tvMyMd'");
        // iv_close is bound only for its click handler. The dialog has no field for it, so the
        // unbinder holds the only reference kept here.
        view = finder.findRequiredView(source, R.id.iv_close, "method 'click'");
        unbinder.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends com.norvavex.new_prophet.common.widget.dialog.InjectMDDialog> implements Unbinder {
        /**
         * Set to null after the first unbind, which is how a repeated call is detected.
         */
        private T target;

        View minusView;

        View plusView;

        View buyView;

        View closeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call throws, because target has been cleared by the first.
         */
        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Removes the listeners from the four clickable views and nulls every bound field.
         * closeView has no matching field, so only its listener is cleared.
         */
        protected void unbind(T target) {
            target.tvContent = null;
            minusView.setOnClickListener(null);
            target.ivMinus = null;
            target.edtCardNum = null;
            plusView.setOnClickListener(null);
            target.ivPlus = null;
            target.tvFormula = null;
            target.tvMdNum = null;
            buyView.setOnClickListener(null);
            target.btnBuy = null;
            target.tvMyMd = null;
            closeView.setOnClickListener(null);
        }
    }
}
