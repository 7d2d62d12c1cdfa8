/*
 * Wires a BuyCardDialog's view fields and click handlers from its inflated layout, and later
 * undoes that wiring. bind looks up each required view by id in the source, casts it to the
 * field's declared type and stores it on the target. The minus, plus, buy and close views also get
 * a debouncing listener that forwards to the dialog's single click method. Each of those four
 * views is kept in a field of the returned InnerUnbinder, so unbind can detach their listeners
 * after clearing the target's fields. unbind can run only once per bind.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class BuyCardDialog$$ViewBinder<T extends com.norvavex.new_prophet.common.widget.dialog.BuyCardDialog> implements ViewBinder<T> {
    /**
     * findRequiredView raises an error when the id is missing from the source, and castView raises
     * one when the view is not of the field's type; the description strings name the field or
     * method in that error. The unbinder is created first so that each clickable view can be
     * recorded on it as soon as it is found.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        BuyCardDialog$$ViewBinder.InnerUnbinder unbinder = this.createUnbinder(target);
        // Reused for each view that needs both a field and a listener, so the same reference can
        // be cast, stored on the unbinder and given a listener.
        View view;
        target.tvTitleOne = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_title_one, "field 'tvTitleOne'"), R.id.tv_title_one, "field 'tvTitleOne'");
        target.tvTitleTwo = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_title_two, "field 'tvTitleTwo'"), R.id.tv_title_two, "field 'tvTitleTwo'");
        target.tvNotice = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
        target.ivPhoto = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'"), R.id.iv_photo, "field 'ivPhoto'");
        target.linearInput = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.linear_input, "field 'linearInput'"), R.id.linear_input, "field 'linearInput'");
        view = (View)finder.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'click'");
        target.ivMinus = (ImageView) finder.castView(view, R.id.iv_minus, "field 'ivMinus'");
        unbinder.view2131755539 = view;
        // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession. All
        // four listeners call the same click method, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.edtCardNum = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.edt_card_num, "field 'edtCardNum'"), R.id.edt_card_num, "field 'edtCardNum'");
        view = (View)finder.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'click'");
        target.ivPlus = (ImageView) finder.castView(view, R.id.iv_plus, "field 'ivPlus'");
        unbinder.view2131755541 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvMdNum = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_md_num, "field 'tvMdNum'"), R.id.tv_md_num, "field 'tvMdNum'");
        view = (View)finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'click'");
        target.btnBuy = (Button) finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
        unbinder.view2131755542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.tvMyMdNum = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_my_md_num, "field 'tvMyMdNum'"), R.id.tv_my_md_num, "field 'tvMyMdNum'");
        // The close view has no field on the dialog, only a click handler, so this lookup has no
        // cast and the view is held only by the unbinder.
        view = (View)finder.findRequiredView(source, R.id.iv_close, "method 'click'");
        unbinder.view2131755336 = view;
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

    /**
     * Holds the target and the four clickable views so unbind can reverse what bind did; a null
     * target marks the bindings as already cleared.
     */
    protected static class InnerUnbinder<T extends BuyCardDialog> implements Unbinder {
        private T target;
        View view2131755336;
        View view2131755539;
        View view2131755541;
        View view2131755542;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call throws because target is nulled after the first one. Subclasses override
         * the protected unbind(T) rather than this final method.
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
         * Nulls each bound field and removes each listener, in the order bind set them. The view
         * fields on this unbinder are not nulled, so they stay referenced until the unbinder
         * itself is dropped.
         */
        protected void unbind(T target) {
            target.tvTitleOne = null;
            target.tvTitleTwo = null;
            target.tvNotice = null;
            target.ivPhoto = null;
            target.linearInput = null;

            this.view2131755539.setOnClickListener(null);
            target.ivMinus = null;
            target.edtCardNum = null;

            this.view2131755541.setOnClickListener(null);
            target.ivPlus = null;
            target.tvMdNum = null;

            this.view2131755542.setOnClickListener(null);
            target.btnBuy = null;
            target.tvMyMdNum = null;

            this.view2131755336.setOnClickListener(null);
        }
    }
}
