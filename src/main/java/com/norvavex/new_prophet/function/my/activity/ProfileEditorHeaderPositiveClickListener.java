package com.norvavex.new_prophet.function.my.activity;

import android.content.DialogInterface;

/**
 * Hands the request held since creation, plus the dialog and button index, to the activity's
 * static onPositiveClick.
 */
final class ProfileEditorHeaderPositiveClickListener implements DialogInterface.OnClickListener {

    private final a.a.g request;

    private ProfileEditorHeaderPositiveClickListener(a.a.g request) {
        this.request = request;
    }

    public static DialogInterface.OnClickListener create(a.a.g request) {
        return new ProfileEditorHeaderPositiveClickListener(request);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProfileEditorHeaderActivity.onPositiveClick(request, dialog, which);
    }
}
