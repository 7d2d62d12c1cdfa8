/*
 * Positive-button handler for a dialog tied to a PermissionsDispatcher PermissionRequest. On click
 * it passes the stored request, the dialog and the button id to the static
 * ProfileEditorHeaderActivity.onPositiveClick.
 */
package com.norvavex.new_prophet.function.my.activity;

import android.content.DialogInterface;

final class ProfileEditorHeaderPositiveClickListener implements DialogInterface.OnClickListener {

    /**
     * Captured at creation because the dialog callback has no other way to reach the request.
     */
    private final permissions.dispatcher.PermissionRequest request;

    private ProfileEditorHeaderPositiveClickListener(permissions.dispatcher.PermissionRequest request) {
        this.request = request;
    }

    public static DialogInterface.OnClickListener create(permissions.dispatcher.PermissionRequest request) {
        return new ProfileEditorHeaderPositiveClickListener(request);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProfileEditorHeaderActivity.onPositiveClick(request, dialog, which);
    }
}
