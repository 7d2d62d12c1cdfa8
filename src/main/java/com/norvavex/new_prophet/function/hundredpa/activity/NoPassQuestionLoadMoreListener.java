/*
 * Connects the not-passed question list's load-more request to the activity. Each time the adapter
 * asks for more rows, it calls loadMoreQuestions and adds no paging state of its own.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class NoPassQuestionLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final NoPassQuestionActivity activity;

    private NoPassQuestionLoadMoreListener(NoPassQuestionActivity noPassQuestionActivity) {
        this.activity = noPassQuestionActivity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(NoPassQuestionActivity noPassQuestionActivity) {
        return new NoPassQuestionLoadMoreListener(noPassQuestionActivity);
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.loadMoreQuestions();
    }
}
