/*
 * Binds one question and one of its options to a click handler: on click, the activity's
 * onBetConfirmed receives the QuestionEntity, the chosen OptionsBean and the clicked view. All
 * three are fixed when create builds the listener, so a view reused for another option needs a new
 * listener.
 */
package com.norvavex.new_prophet.function.competition;

import android.view.View;

import com.norvavex.new_prophet.function.home.bean.QuestionEntity;

final class OptionClickListener implements View.OnClickListener {
    private final SaiShiDetailActivity activity;
    private final QuestionEntity entity;
    private final QuestionEntity.OptionsBean bean;

    private OptionClickListener(SaiShiDetailActivity activity, QuestionEntity entity, QuestionEntity.OptionsBean bean) {
        this.activity = activity;
        this.entity = entity;
        this.bean = bean;
    }

    public static View.OnClickListener create(SaiShiDetailActivity activity, QuestionEntity entity,
                                              QuestionEntity.OptionsBean bean) {
        return new OptionClickListener(activity, entity, bean);
    }

    @Override
    public void onClick(View v) {
        activity.onBetConfirmed(entity, bean, v);
    }
}
