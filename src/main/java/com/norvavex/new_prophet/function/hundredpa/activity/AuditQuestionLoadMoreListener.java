/*
 * Connects the question list's load-more request to the audit question activity. create wraps the
 * activity, and each time the adapter asks for more rows, the listener calls the activity's
 * reloadQuestions and adds no logic of its own.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;

final class AuditQuestionLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    private final AuditQuestionActivity activity;

    private AuditQuestionLoadMoreListener(AuditQuestionActivity auditQuestionActivity) {
        this.activity = auditQuestionActivity;
    }

    public static BaseQuickAdapter.RequestLoadMoreListener create(AuditQuestionActivity auditQuestionActivity) {
        return new AuditQuestionLoadMoreListener(auditQuestionActivity);
    }

    @Override
    public void onLoadMoreRequested() {
        this.activity.reloadQuestions();
    }
}
