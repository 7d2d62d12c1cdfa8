/*
 * Connects DetailActivity's annotated view fields and its single click handler to the inflated
 * layout, and can later undo those links. bind creates a BoundViews holder for the target. The
 * holder's bindViews looks up each id in the source through the Finder, casts the view to the
 * field's declared type and stores it on the activity. For ids that also take clicks, the holder
 * keeps its own reference to the view and installs a debouncing listener that forwards to
 * target.clicked. unbind may run once; it calls unbindViews to detach those listeners and clear
 * every field.
 */
package com.norvavex.new_prophet.function.home.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.widget.NoEmojiEditText;

/**
 * Binder usable for DetailActivity or any subclass of it. It keeps no state itself, so every
 * per-binding reference lives in the holder that bind creates.
 */
public class DetailActivity$$ViewBinder<T extends DetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The holder is returned as the Unbinder. The caller must keep it and call unbind when the
        // views are torn down, or the activity's fields and listeners stay attached.
        return createHolder(target).bindViews(finder, target, source);
    }

    /**
     * Factory that a subclass binder can override to supply its own holder type; this one only
     * wraps the target.
     */
    protected BoundViews<T> createHolder(T target) {
        return new BoundViews(target);
    }

    /**
     * Holds the target plus the views that received click listeners. Keeping its own references
     * lets unbindViews remove those listeners in the same pass that nulls the activity's matching
     * fields.
     */
    protected static class BoundViews<T extends DetailActivity> implements Unbinder {
        /**
         * Set in the constructor and cleared by unbind; a null value is what marks these bindings
         * as already cleared.
         */
        private T target;
        /**
         * One of nine listener-carrying views recorded for unbinding: back, right, detail, the
         * three options, banner, comment and send.
         */
        View backView;
        View rightView;
        View detailView;
        View option1View;
        View option2View;
        View option3View;
        View bannerView;
        View commentView;
        View sendView;

        protected BoundViews(T target) {
            this.target = target;
        }

        protected BoundViews<T> bindViews(Finder finder, T target, Object source) {
            // Reused for every lookup. Each id is required: if one is absent, findRequiredView
            // fails with an error whose message uses the description string, and the fields after
            // it stay unset.
            View view;
            
            //viewToolBar
            view = finder.findRequiredView(source,R.id.view_tool_bar,"field 'viewToolBar'");
            // Assigned without castView because the activity declares this field as a plain View,
            // so any view type is accepted.
            target.viewToolBar = view;
            
            //tvBack 
            view = finder.findRequiredView(source,R.id.tv_back,"field 'tvBack' and method 'clicked'");
            // castView checks the found view against the field's declared type and reports a
            // mismatch using the given description, so a layout change to another widget class
            // fails here rather than later.
            target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
            // Stored so unbindViews can detach the listener even after target.tvBack has been
            // cleared.
            backView=view;
            // The debouncing base class drops repeat clicks that arrive before the main thread
            // re-enables clicking, so a quick double tap reaches clicked once. doClick passes the
            // tapped view, and clicked switches on its id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clicked(p0);
                }
            });
            
            //tvTitle 
            view = finder.findRequiredView(source,R.id.tv_title,"field 'tvTitle'");
            target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
            
            //titleIv 
            view = finder.findRequiredView(source,R.id.title_iv,"field 'titleIv'");
            target.titleIv = finder.castView(view, R.id.title_iv, "field 'titleIv'");
            
            //imageRight 
            view = finder.findRequiredView(source,R.id.image_right,"field 'imageRight'");
            target.imageRight = finder.castView(view, R.id.image_right, "field 'imageRight'");
            
            //cartsCountTv 
            view = finder.findRequiredView(source,R.id.carts_count_tv,"field 'cartsCountTv'");
            target.cartsCountTv = finder.castView(view, R.id.carts_count_tv, "field 'cartsCountTv'");
            
            //cartsFl 
            view = finder.findRequiredView(source,R.id.carts_fl,"field 'cartsFl'");
            target.cartsFl = finder.castView(view, R.id.carts_fl, "field 'cartsFl'");
            
            //tvRight 
            view = finder.findRequiredView(source,R.id.tv_right,"field 'tvRight' and method 'clicked'");
            target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
            // Same pattern as the back button: the view is recorded for unbinding, and its clicks
            // go to the shared clicked handler.
            rightView=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clicked(p0);
                }
            });
            
            //rootRl 
            view = finder.findRequiredView(source,R.id.root_rl,"field 'rootRl'");
            target.rootRl = finder.castView(view, R.id.root_rl, "field 'rootRl'");
            
            //llToolBar 
            view = finder.findRequiredView(source,R.id.ll_tool_bar,"field 'llToolBar'");
            target.llToolBar = finder.castView(view, R.id.ll_tool_bar, "field 'llToolBar'");
            
            //ivBanner 
            view = finder.findRequiredView(source,R.id.iv_banner,"field 'ivBanner'");
            target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
            
            //tvMagic 
            view = finder.findRequiredView(source,R.id.tv_magic,"field 'tvMagic'");
            target.tvMagic = finder.castView(view, R.id.tv_magic, "field 'tvMagic'");
            
            //tvEventTitle 
            view = finder.findRequiredView(source,R.id.tv_event_title,"field 'tvEventTitle'");
            target.tvEventTitle = finder.castView(view, R.id.tv_event_title, "field 'tvEventTitle'");
            
            //tvIntro 
            view = finder.findRequiredView(source,R.id.tv_intro,"field 'tvIntro'");
            target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
            
            //tvDetail 
            view = finder.findRequiredView(source,R.id.tv_detail,"field 'tvDetail' and method 'clicked'");
            // This view gets a listener here, but clicked acts on it only when the activity has
            // loaded detail data with a non-empty link.
            target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
            detailView=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clicked(p0);
                }
            });
            
            //tvOption1 
            view = finder.findRequiredView(source,R.id.tv_option1,"field 'tvOption1' and method 'clicked'");
            target.tvOption1 = finder.castView(view, R.id.tv_option1, "field 'tvOption1'");
            // Each of the three option views forwards to clicked. There, betting is gated on login
            // and on the loaded event status.
            option1View=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clicked(p0);
                }
            });
            
            //ivResultTag 
            view = finder.findRequiredView(source,R.id.iv_result_tag,"field 'ivResultTag'");
            target.ivResultTag = finder.castView(view, R.id.iv_result_tag, "field 'ivResultTag'");
            
            //rlOption1 
            view = finder.findRequiredView(source,R.id.rl_option1,"field 'rlOption1'");
            target.rlOption1 = finder.castView(view, R.id.rl_option1, "field 'rlOption1'");
            
            //tvOption2 
            view = finder.findRequiredView(source,R.id.tv_option2,"field 'tvOption2' and method 'clicked'");
            target.tvOption2 = finder.castView(view, R.id.tv_option2, "field 'tvOption2'");
            option2View=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clicked(p0);
                }
            });
            
            //tvStatus 
            view = finder.findRequiredView(source,R.id.tv_status,"field 'tvStatus'");
            target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
            
            //ivResultTag2 
            view = finder.findRequiredView(source,R.id.iv_result_tag2,"field 'ivResultTag2'");
            target.ivResultTag2 = finder.castView(view, R.id.iv_result_tag2, "field 'ivResultTag2'");
            
            //rlOption2 
            view = finder.findRequiredView(source,R.id.rl_option2,"field 'rlOption2'");
            target.rlOption2 = finder.castView(view, R.id.rl_option2, "field 'rlOption2'");
            
            //tvOption3 
            view = finder.findRequiredView(source,R.id.tv_option3,"field 'tvOption3' and method 'clicked'");
            target.tvOption3 = finder.castView(view, R.id.tv_option3, "field 'tvOption3'");
            option3View=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clicked(p0);
                }
            });
            
            //ivResultTag3 
            view = finder.findRequiredView(source,R.id.iv_result_tag3,"field 'ivResultTag3'");
            target.ivResultTag3 = finder.castView(view, R.id.iv_result_tag3, "field 'ivResultTag3'");
            
            //rlOption3 
            view = finder.findRequiredView(source,R.id.rl_option3,"field 'rlOption3'");
            target.rlOption3 = finder.castView(view, R.id.rl_option3, "field 'rlOption3'");
            
            //bannerLayout 
            view = finder.findRequiredView(source,R.id.banner_layout,"field 'bannerLayout' and method 'clicked'");
            // The whole banner container is clickable; clicked only hides the keyboard for it.
            target.bannerLayout = finder.castView(view, R.id.banner_layout, "field 'bannerLayout'");
            bannerView=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clicked(p0);
                }
            });
            
            //ivComment 
            view = finder.findRequiredView(source,R.id.iv_comment,"field 'ivComment' and method 'clicked'");
            target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
            commentView=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clicked(p0);
                }
            });
            
            //ivCommentBg 
            view = finder.findRequiredView(source,R.id.iv_comment_bg,"field 'ivCommentBg'");
            target.ivCommentBg = finder.castView(view, R.id.iv_comment_bg, "field 'ivCommentBg'");
            
            //rvComment 
            view = finder.findRequiredView(source,R.id.rv_comment,"field 'rvComment'");
            target.rvComment = finder.castView(view, R.id.rv_comment, "field 'rvComment'");
            
            //etInput 
            view = finder.findRequiredView(source,R.id.et_input,"field 'etInput'");
            // The field type is the custom NoEmojiEditText, so castView requires the layout to
            // declare that class for this id.
            target.etInput = finder.castView(view, R.id.et_input, "field 'etInput'");
            
            //btnSend 
            view = finder.findRequiredView(source,R.id.btn_send,"field 'btnSend' and method 'clicked'");
            target.btnSend = finder.castView(view, R.id.btn_send, "field 'btnSend'");
            sendView=view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.clicked(p0);
                }
            });
            
            //llInputlayout 
            view = finder.findRequiredView(source,R.id.ll_inputlayout,"field 'llInputlayout'");
            target.llInputlayout = finder.castView(view, R.id.ll_inputlayout, "field 'llInputlayout'");
            
            //llRoot 
            view = finder.findRequiredView(source,R.id.ll_root,"field 'llRoot'");
            target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
            // Returning the holder lets bind hand it back to the caller as the Unbinder.
            return this;
        }

        @Override
        public final void unbind() {
            // A second unbind fails fast instead of running unbindViews again against a cleared
            // target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Fields are cleared before target is dropped, because unbindViews needs the target
            // reference to reach them.
            unbindViews(target);
            target = null;
        }

        /**
         * Mirrors bindViews: every field set there is set back to null, and each of the nine
         * listeners is removed through the holder's stored views. This releases the activity from
         * the views' listener references.
         */
        protected void unbindViews(T target) {
            target.viewToolBar = null;
            // Listeners are removed through the holder's copies, so the order relative to nulling
            // the activity's field does not matter.
            backView.setOnClickListener(null);
            target.tvBack = null;
            
            target.tvTitle = null;
            
            target.titleIv = null;
            
            target.imageRight = null;
            
            target.cartsCountTv = null;
            
            target.cartsFl = null;
            rightView.setOnClickListener(null);
            target.tvRight = null;
            
            target.rootRl = null;
            
            target.llToolBar = null;
            
            target.ivBanner = null;
            
            target.tvMagic = null;
            
            target.tvEventTitle = null;
            
            target.tvIntro = null;
            detailView.setOnClickListener(null);
            target.tvDetail = null;
            option1View.setOnClickListener(null);
            target.tvOption1 = null;
            
            target.ivResultTag = null;
            
            target.rlOption1 = null;
            option2View.setOnClickListener(null);
            target.tvOption2 = null;
            
            target.tvStatus = null;
            
            target.ivResultTag2 = null;
            
            target.rlOption2 = null;
            option3View.setOnClickListener(null);
            target.tvOption3 = null;
            
            target.ivResultTag3 = null;
            
            target.rlOption3 = null;
            bannerView.setOnClickListener(null);
            target.bannerLayout = null;
            
            commentView.setOnClickListener(null);
            target.ivComment = null;
            
            target.ivCommentBg = null;
            
            target.rvComment = null;
            
            target.etInput = null;
            sendView.setOnClickListener(null);
            target.btnSend = null;
            
            target.llInputlayout = null;
            
            target.llRoot = null;
            
        }
    }
}
