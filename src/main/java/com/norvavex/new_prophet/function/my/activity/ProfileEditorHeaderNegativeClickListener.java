package com.norvavex.new_prophet.function.my.activity;

import android.content.DialogInterface;

/**
 * Hands the request held since creation, plus the dialog and button index, to the activity's
 * static onNegativeClick.
 */
final class ProfileEditorHeaderNegativeClickListener implements DialogInterface.OnClickListener {

    private final a.a.g request;

    private ProfileEditorHeaderNegativeClickListener(a.a.g request) {
        this.request = request;
    }

    public static DialogInterface.OnClickListener create(a.a.g request) {
        return new ProfileEditorHeaderNegativeClickListener(request);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProfileEditorHeaderActivity.onNegativeClick(request, dialog, which);
    }
}
