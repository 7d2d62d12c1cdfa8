/*
 * Looks up each view the result dialog uses by its resource id, casts it to the field's type and
 * stores it on the target dialog. Five of those views also get a debouncing click listener that
 * forwards to the dialog's single click(View) handler. bind returns an InnerUnbinder that keeps
 * the five clickable views, so that a later unbind can detach their listeners and null every bound
 * field. bind must run before unbind, and unbind may run only once per binding.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class FriendPkResultDialog$$ViewBinder<T extends FriendPkResultDialog> implements ViewBinder<T> {
    /**
     * findRequiredView fails with the given description when the id is absent from source, and
     * castView fails when the found view is not of the field's type, so a layout missing any of
     * these ids fails here rather than later.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.ivHeadText = finder.castView(finder.findRequiredView(source, R.id.iv_head_text, "field 'ivHeadText'"), R.id.iv_head_text, "field 'ivHeadText'");
        target.tvNotice = finder.castView(finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'"), R.id.tv_notice, "field 'tvNotice'");
        View view;
        // The view is held in a local so the same instance is cast into the field, remembered on
        // the unbinder and given a listener.
        view = finder.findRequiredView(source, R.id.relative_pk_info, "field 'relativePkInfo' and method 'click'");
        target.relativePkInfo = finder.castView(view, R.id.relative_pk_info, "field 'relativePkInfo'");
        // Kept on the unbinder because unbind clears this view's listener before it nulls the
        // field.
        unbinder.relativePkInfoView = view;
        // DebouncingOnClickListener drops rapid repeat clicks. All five listeners call the same
        // target.click, which tells the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.tvSwitchData = finder.castView(finder.findRequiredView(source, R.id.tv_switch_data, "field 'tvSwitchData'"), R.id.tv_switch_data, "field 'tvSwitchData'");
        target.linearOption = finder.castView(finder.findRequiredView(source, R.id.linear_option, "field 'linearOption'"), R.id.linear_option, "field 'linearOption'");
        target.linearInfo = finder.castView(finder.findRequiredView(source, R.id.linear_info, "field 'linearInfo'"), R.id.linear_info, "field 'linearInfo'");
        target.linearShareMd = finder.castView(finder.findRequiredView(source, R.id.linear_share_md, "field 'linearShareMd'"), R.id.linear_share_md, "field 'linearShareMd'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'click'");
        target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
        unbinder.tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.tvShareMd = finder.castView(finder.findRequiredView(source, R.id.tv_share_md, "field 'tvShareMd'"), R.id.tv_share_md, "field 'tvShareMd'");
        view = finder.findRequiredView(source, R.id.tv_back_room_one, "field 'tvBackRoomOne' and method 'click'");
        target.tvBackRoomOne = finder.castView(view, R.id.tv_back_room_one, "field 'tvBackRoomOne'");
        unbinder.tvBackRoomOneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        // viewMidOne is declared as a plain View, so no cast is needed.
        target.viewMidOne = finder.findRequiredView(source, R.id.view_mid_one, "field 'viewMidOne'");
        view = finder.findRequiredView(source, R.id.tv_back_room_two, "field 'tvBackRoomTwo' and method 'click'");
        target.tvBackRoomTwo = finder.castView(view, R.id.tv_back_room_two, "field 'tvBackRoomTwo'");
        unbinder.tvBackRoomTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'click'");
        target.tvBackHome = finder.castView(view, R.id.tv_back_home, "field 'tvBackHome'");
        unbinder.tvBackHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.click(clickedView);
            }
        });
        target.viewMidTwo = finder.findRequiredView(source, R.id.view_mid_two, "field 'viewMidTwo'");
        return unbinder;
    }

    /**
     * Overridable factory, so a subclass can return its own InnerUnbinder that clears extra
     * bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind and the five views whose click listeners must be removed.
     */
    protected static class InnerUnbinder<T extends FriendPkResultDialog> implements Unbinder {
        private T target;

        View relativePkInfoView;

        View tvShareView;

        View tvBackRoomOneView;

        View tvBackRoomTwoView;

        View tvBackHomeView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * target is nulled after the first call, so a second call throws instead of clearing
         * fields twice.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Each listener closure captures target, so removing the listeners keeps the views from
         * holding the dialog after the fields are nulled.
         */
        protected void unbind(T target) {
            target.ivHeadText = null;
            target.tvNotice = null;
            relativePkInfoView.setOnClickListener(null);
            target.relativePkInfo = null;
            target.tvSwitchData = null;
            target.linearOption = null;
            target.linearInfo = null;
            target.linearShareMd = null;
            tvShareView.setOnClickListener(null);
            target.tvShare = null;
            target.tvShareMd = null;
            tvBackRoomOneView.setOnClickListener(null);
            target.tvBackRoomOne = null;
            target.viewMidOne = null;
            tvBackRoomTwoView.setOnClickListener(null);
            target.tvBackRoomTwo = null;
            tvBackHomeView.setOnClickListener(null);
            target.tvBackHome = null;
            target.viewMidTwo = null;
        }
    }
}
