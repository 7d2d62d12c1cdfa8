/*
 * Binds the title, content and two button fields of a BuyMdDialog from its layout, and returns an
 * unbinder that sets them back to null. No click listeners are attached here; the dialog sets its
 * own on the two buttons, so the unbinder needs only the target.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class BuyMdDialog$$ViewBinder<T extends com.norvavex.new_prophet.common.widget.dialog.BuyMdDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        BuyMdDialog$$ViewBinder.InnerUnbinder unbinder = this.createUnbinder(target);
        // Each lookup raises an error if the id is missing from the source or the view has a
        // different type, and the error names the field.
        target.tvTitle = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvContent = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.btnCancel = (Button) finder.castView((View)finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'"), R.id.btn_cancel, "field 'btnCancel'");
        target.btnSure = (Button) finder.castView((View)finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'"), R.id.btn_sure, "field 'btnSure'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends BuyMdDialog> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Works only once per bind: the target is cleared after the first call, so a second call
         * throws.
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
         * Only nulls the four fields; there are no listeners to detach.
         */
        protected void unbind(T target) {
            target.tvTitle = null;
            target.tvContent = null;
            target.btnCancel = null;
            target.btnSure = null;
        }
    }
}
