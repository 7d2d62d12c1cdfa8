package com.norvavex.new_prophet.function.hundredpa.activity;

import com.norvavex.new_prophet.common.widget.dialog.CommitQuestionSuccessDialog;

/**
 * Bound to the callback object rather than the activity, so confirming the success dialog runs
 * notifyAndFinish on that callback.
 */
final class CreateQuestionSuccessSureListener implements CommitQuestionSuccessDialog.DialogListener {
    private final CreateQuestionActivity$2 callback;

    private CreateQuestionSuccessSureListener(CreateQuestionActivity$2 createQuestionCallback) {
        this.callback = createQuestionCallback;
    }

    public static CommitQuestionSuccessDialog.DialogListener create(CreateQuestionActivity$2 createQuestionCallback) {
        return new CreateQuestionSuccessSureListener(createQuestionCallback);
    }

    @Override
    public void sure() {
        this.callback.notifyAndFinish();
    }
}
