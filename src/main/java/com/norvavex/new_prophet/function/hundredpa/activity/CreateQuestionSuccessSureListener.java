/*
 * Adapts the commit-success dialog's DialogListener interface to the question-creation activity.
 * The listener is built only through the static create method and keeps the activity reference as
 * its whole state.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import com.norvavex.new_prophet.common.widget.dialog.CommitQuestionSuccessDialog;

/**
 * Bound to the activity, so confirming the success dialog runs its notifyAndFinish.
 */
final class CreateQuestionSuccessSureListener implements CommitQuestionSuccessDialog.DialogListener {
    /**
     * Fixed at construction, so the listener acts on the activity instance that was current when
     * the dialog was set up.
     */
    private final CreateQuestionActivity callback;

    private CreateQuestionSuccessSureListener(CreateQuestionActivity createQuestionCallback) {
        this.callback = createQuestionCallback;
    }

    public static CommitQuestionSuccessDialog.DialogListener create(CreateQuestionActivity createQuestionCallback) {
        return new CreateQuestionSuccessSureListener(createQuestionCallback);
    }

    @Override
    public void sure() {
        this.callback.notifyAndFinish();
    }
}
