/*
 * Binds the payment dialog's views to its fields and sends taps on the wxpay row, the alipay row,
 * the pay button and the close icon to the dialog's click method. bind casts each found view into
 * the target's field, and for clickable views it keeps the raw view in the unbinder and attaches a
 * debouncing listener. The close icon is clickable but has no field. InnerUnbinder later removes
 * the four listeners and nulls the fields. unbind may run only once.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class PayWayDialog$$ViewBinder<T extends PayWayDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // The quoted description names both the field and the method, so a missing id reports the
        // binding that failed.
        view = (View) finder.findRequiredView(source, R.id.relative_wxpay, "field 'relativeWxpay' and method 'click'");
        target.relativeWxpay = finder.castView(view, R.id.relative_wxpay, "field 'relativeWxpay'");
        // The view is stored so unbind can remove its listener directly.
        unbinder.wxpayView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        // The selection icons are bound as fields only. click toggles their visibility rather than
        // listening on them.
        target.ivWxSelect = finder.castView((View) finder.findRequiredView(source, R.id.iv_wx_select, "field 'ivWxSelect'"), R.id.iv_wx_select, "field 'ivWxSelect'");
        view = (View) finder.findRequiredView(source, R.id.relative_alipay, "field 'relativeAlipay' and method 'click'");
        target.relativeAlipay = finder.castView(view, R.id.relative_alipay, "field 'relativeAlipay'");
        unbinder.alipayView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        target.ivAliSelect = finder.castView((View) finder.findRequiredView(source, R.id.iv_ali_select, "field 'ivAliSelect'"), R.id.iv_ali_select, "field 'ivAliSelect'");
        view = (View) finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'click'");
        target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
        unbinder.payView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        target.ivPhoto = finder.castView((View) finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'"), R.id.iv_photo, "field 'ivPhoto'");
        target.tvMd = finder.castView((View) finder.findRequiredView(source, R.id.tv_md, "field 'tvMd'"), R.id.tv_md, "field 'tvMd'");
        // iv_close is bound only for its click, so no target field is set and only the unbinder
        // keeps the view.
        view = (View) finder.findRequiredView(source, R.id.iv_close, "method 'click'");
        unbinder.closeView = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    /**
     * The four view fields hold only the clickable views, so that their listeners can be removed
     * on unbind.
     */
    protected static class InnerUnbinder<T extends PayWayDialog> implements Unbinder {
        View alipayView;
        View closeView;
        View payView;
        private T target;
        View wxpayView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // A null target means unbind already ran, so a second call throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Fields are nulled and listeners are detached in the same order they were bound.
         */
        protected void unbind(T target) {
            target.tvTitle = null;
            this.wxpayView.setOnClickListener(null);
            target.relativeWxpay = null;
            target.ivWxSelect = null;
            this.alipayView.setOnClickListener(null);
            target.relativeAlipay = null;
            target.ivAliSelect = null;
            this.payView.setOnClickListener(null);
            target.btnPay = null;
            target.ivPhoto = null;
            target.tvMd = null;
            this.closeView.setOnClickListener(null);
        }
    }
}
