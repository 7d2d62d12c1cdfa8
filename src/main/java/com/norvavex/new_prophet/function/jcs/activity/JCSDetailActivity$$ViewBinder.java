/*
 * Looks up each view the detail screen needs in the given source by id, casts it and stores it in
 * the activity's fields. Clicks on the jump and back views are routed to the activity's click
 * method through debouncing listeners. bind returns a Bindings object that keeps those two clicked
 * views. Calling unbind on it nulls the same fields and detaches both listeners, and calling
 * unbind a second time throws.
 */
package com.norvavex.new_prophet.function.jcs.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.widget.AutoSplitTextView;

public class JCSDetailActivity$$ViewBinder<T extends JCSDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Bindings is created before any lookup so that views carrying listeners can be recorded
        // on it for later removal; a subclass can override createBindings to supply its own
        // Bindings.
        JCSDetailActivity$$ViewBinder.Bindings<T> viewBinding = this.createBindings(target);
        // findRequiredView fails with the quoted description when the id is absent, so every view
        // listed here must exist in the layout reached through source.
        target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'"), R.id.tv_title, "field \'tvTitle\'");
        target.ivPhoto = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_photo, "field \'ivPhoto\'"), R.id.iv_photo, "field \'ivPhoto\'");
        target.tvEndTime = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_end_time, "field \'tvEndTime\'"), R.id.tv_end_time, "field \'tvEndTime\'");
        target.tvJoinNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_join_num, "field \'tvJoinNum\'"), R.id.tv_join_num, "field \'tvJoinNum\'");
        target.tvJc = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_jc, "field \'tvJc\'"), R.id.tv_jc, "field \'tvJc\'");
        target.tvJcMd = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_jc_md, "field \'tvJcMd\'"), R.id.tv_jc_md, "field \'tvJcMd\'");
        target.tvQuestion = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_question, "field \'tvQuestion\'"), R.id.tv_question, "field \'tvQuestion\'");
        target.tvContent = (AutoSplitTextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_content, "field \'tvContent\'"), R.id.tv_content, "field \'tvContent\'");
        // The jump view is both a field and a click target, so it is looked up once and the same
        // View is stored in the field, kept for unbinding, and given the listener.
        View view = (View)finder.findRequiredView(source, R.id.tv_jump, "field \'tvJump\' and method \'click\'");
        target.tvJump = (TextView)finder.castView(view, R.id.tv_jump, "field \'tvJump\'");
        viewBinding.jumpView = view;
        // The debouncing listener collapses rapid repeated clicks into one call to target.click,
        // which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.linearOption = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.linear_option, "field \'linearOption\'"), R.id.linear_option, "field \'linearOption\'");
        // tv_back has no field on the activity; it is kept only on Bindings so that its listener
        // can be cleared on unbind.
        view = (View)finder.findRequiredView(source, R.id.tv_back, "method \'click\'");
        viewBinding.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        return viewBinding;
    }

    protected JCSDetailActivity$$ViewBinder.Bindings<T> createBindings(T target) {
        return new JCSDetailActivity$$ViewBinder.Bindings(target);
    }

    /**
     * Holds the target until unbind; target becomes null afterwards, and that null is how a second
     * unbind is detected.
     */
    protected static class Bindings<T extends JCSDetailActivity> implements Unbinder {
        private T target;
        View jumpView;
        View backView;

        protected Bindings(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(this.target);
                this.target = null;
            }
        }

        /**
         * Depends on jumpView and backView having been set by bind, so it must only run after a
         * complete bind.
         */
        protected void unbindViews(T target) {
            target.tvTitle = null;
            target.ivPhoto = null;
            target.tvEndTime = null;
            target.tvJoinNum = null;
            target.tvJc = null;
            target.tvJcMd = null;
            target.tvQuestion = null;
            target.tvContent = null;
            this.jumpView.setOnClickListener(null);
            target.tvJump = null;
            target.linearOption = null;
            this.backView.setOnClickListener(null);
        }
    }
}
