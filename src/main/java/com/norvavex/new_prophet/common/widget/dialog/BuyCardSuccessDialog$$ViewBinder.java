/*
 * Binds a BuyCardSuccessDialog's card image and two text fields from its layout, and attaches
 * debounced click listeners to its close and confirm views. Both listeners forward to the dialog's
 * click method. The returned InnerUnbinder keeps those two views so unbind can remove their
 * listeners after clearing the three fields. unbind works only once per bind.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class BuyCardSuccessDialog$$ViewBinder<T extends com.norvavex.new_prophet.common.widget.dialog.BuyCardSuccessDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        BuyCardSuccessDialog$$ViewBinder.InnerUnbinder unbinder = this.createUnbinder(target);
        View view;
        target.ivCard = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_card, "field 'ivCard'"), R.id.iv_card, "field 'ivCard'");
        target.tvCardNum = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'"), R.id.tv_card_num, "field 'tvCardNum'");
        target.tvMdNum = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_md_num, "field 'tvMdNum'"), R.id.tv_md_num, "field 'tvMdNum'");
        // Close and confirm have no fields on the dialog, so they are looked up only for their
        // listeners and stored on the unbinder.
        view = (View)finder.findRequiredView(source, R.id.iv_close, "method 'click'");
        unbinder.view2131755336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.btn_sure, "method 'click'");
        unbinder.view2131755259 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BuyCardSuccessDialog> implements Unbinder {
        private T target;
        View view2131755336;
        View view2131755259;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A null target marks a binder that was already unbound, so a second call throws.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Clears the three fields first, then detaches the two listeners; the view references on
         * the unbinder are left as they are.
         */
        protected void unbind(T target) {
            target.ivCard = null;
            target.tvCardNum = null;
            target.tvMdNum = null;

            this.view2131755336.setOnClickListener(null);

            this.view2131755259.setOnClickListener(null);
        }
    }
}
