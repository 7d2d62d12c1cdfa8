/*
 * Connects GradeIntroActivity's view fields to the views in its layout, and later disconnects
 * them. bind looks up each of the nine ids in the source, casts the view to the field's type and
 * stores it on the target. It then returns an unbinder that holds the same target. Calling unbind
 * on that unbinder sets every bound field back to null and drops the target, so unbind may be
 * called only once per bind.
 */
package com.norvavex.new_prophet.function.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class GradeIntroActivity$$ViewBinder<T extends GradeIntroActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        GradeIntroActivity$$ViewBinder.BoundViewsUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent, and the quoted field name is what its
        // error reports; castView then checks that the view fits the field's type.
        target.tvBack = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'"),
                R.id.tv_back, "field 'tvBack'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title,
                "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.titleIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_iv,
                "field 'titleIv'"), R.id.title_iv, "field 'titleIv'");
        target.imageRight = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_right,
                "field 'imageRight'"), R.id.image_right, "field 'imageRight'");
        target.cartsCountTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.carts_count_tv,
                "field 'cartsCountTv'"), R.id.carts_count_tv, "field 'cartsCountTv'");
        target.cartsFl = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.carts_fl,
                "field 'cartsFl'"), R.id.carts_fl, "field 'cartsFl'");
        target.tvRight = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_right,
                "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
        target.rootRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.root_rl,
                "field 'rootRl'"), R.id.root_rl, "field 'rootRl'");
        // viewImage is declared as a plain View, so no cast is needed.
        target.viewImage = (View) finder.findRequiredView(source, R.id.view_image, "field 'viewImage'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own unbinder that also clears extra
     * fields.
     */
    protected GradeIntroActivity$$ViewBinder.BoundViewsUnbinder<T> createUnbinder(T target) {
        return new GradeIntroActivity$$ViewBinder.BoundViewsUnbinder(target);
    }

    protected static class BoundViewsUnbinder<T extends GradeIntroActivity> implements Unbinder {
        private T target;

        protected BoundViewsUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // A null target means the bindings were already cleared, so a second unbind throws
            // instead of passing silently.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearViews(this.target);
                this.target = null;
            }
        }

        /**
         * Must null the same nine fields that bind assigns; a field added to bind but not here
         * would keep its view after unbinding.
         */
        protected void clearViews(T target) {
            target.tvBack = null;
            target.tvTitle = null;
            target.titleIv = null;
            target.imageRight = null;
            target.cartsCountTv = null;
            target.cartsFl = null;
            target.tvRight = null;
            target.rootRl = null;
            target.viewImage = null;
        }
    }
}
