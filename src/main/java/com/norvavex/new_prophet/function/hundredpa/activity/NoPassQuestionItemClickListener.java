/*
 * Passes item clicks from the not-passed question list adapter to the activity's onItemClick. The
 * adapter, clicked view and position go through unchanged, so any change to click behaviour
 * belongs in the activity, not here.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class NoPassQuestionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final NoPassQuestionActivity activity;

    private NoPassQuestionItemClickListener(NoPassQuestionActivity noPassQuestionActivity) {
        this.activity = noPassQuestionActivity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(NoPassQuestionActivity noPassQuestionActivity) {
        return new NoPassQuestionItemClickListener(noPassQuestionActivity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        this.activity.onItemClick(adapter, view, i);
    }
}
