/*
 * Carries one row's holder and its title, gift and state views into a click handler that forwards
 * them, with the clicked view last, to QuestionAdapter.toggleDetail. The views are captured once
 * in create, so the handler always acts on those exact view objects. Note the order: create and
 * the constructor take titleView before giftView and stateLayout, the same order toggleDetail
 * receives them in.
 */
package com.norvavex.new_prophet.function.competition;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

final class OptionViewClickListener implements View.OnClickListener {
    private final QuestionAdapter answer;
    private final BaseViewHolder holder;
    private final ImageView giftView;
    private final LinearLayout stateLayout;
    private final TextView titleView;

    private OptionViewClickListener(QuestionAdapter answer, BaseViewHolder holder, TextView titleView,
                                    ImageView giftView, LinearLayout stateLayout) {
        this.answer = answer;
        this.holder = holder;
        this.titleView = titleView;
        this.giftView = giftView;
        this.stateLayout = stateLayout;
    }

    public static View.OnClickListener create(QuestionAdapter answer, BaseViewHolder holder, TextView titleView,
                                              ImageView giftView, LinearLayout stateLayout) {
        return new OptionViewClickListener(answer, holder, titleView, giftView, stateLayout);
    }

    @Override
    public void onClick(View v) {
        answer.toggleDetail(holder, titleView, giftView, stateLayout, v);
    }
}
