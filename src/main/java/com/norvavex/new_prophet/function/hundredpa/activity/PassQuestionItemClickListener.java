/*
 * Passes item clicks from the passed question list adapter to the activity's onQuestionItemClick.
 * The adapter, clicked view and position go through unchanged, so any change to click behaviour
 * belongs in the activity.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class PassQuestionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final PassQuestionActivity activity;

    private PassQuestionItemClickListener(PassQuestionActivity passQuestionActivity) {
        this.activity = passQuestionActivity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(PassQuestionActivity passQuestionActivity) {
        return new PassQuestionItemClickListener(passQuestionActivity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        this.activity.onQuestionItemClick(adapter, view, i);
    }
}
