/*
 * Turns the confirm action of the commit-question dialog into a call to the creation activity's
 * commitQuestion. create wraps the activity so the dialog takes only a plain DialogListener.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import com.norvavex.new_prophet.common.widget.dialog.CommitQuestionDialog;

final class CreateQuestionSureListener implements CommitQuestionDialog.DialogListener {
    private final CreateQuestionActivity activity;

    private CreateQuestionSureListener(CreateQuestionActivity createQuestionActivity) {
        this.activity = createQuestionActivity;
    }

    public static CommitQuestionDialog.DialogListener create(CreateQuestionActivity createQuestionActivity) {
        return new CreateQuestionSureListener(createQuestionActivity);
    }

    @Override
    public void sure() {
        this.activity.commitQuestion();
    }
}
