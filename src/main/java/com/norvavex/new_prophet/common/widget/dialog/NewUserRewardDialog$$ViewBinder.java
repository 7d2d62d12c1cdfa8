/*
 * Binds the reward dialog's content text, amount text and button to its fields by id, with no
 * click wiring. The returned unbinder nulls those three fields once, and a second unbind throws.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class NewUserRewardDialog$$ViewBinder<T extends NewUserRewardDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup fails with the quoted field description if the id is absent from the layout.
        target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
        target.tvMdNum = finder.castView(finder.findRequiredView(source, R.id.tv_md_num, "field 'tvMdNum'"), R.id.tv_md_num, "field 'tvMdNum'");
        target.btnGet = finder.castView(finder.findRequiredView(source, R.id.btn_get, "field 'btnGet'"), R.id.btn_get, "field 'btnGet'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends NewUserRewardDialog> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * There are no listeners to remove, so unbinding only clears the fields.
         */
        protected void unbind(T target) {
            target.tvContent = null;
            target.tvMdNum = null;
            target.btnGet = null;
        }
    }
}
