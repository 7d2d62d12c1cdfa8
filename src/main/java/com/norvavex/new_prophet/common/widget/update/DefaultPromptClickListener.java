/*
 * Dialog click handler for an update prompt: the neutral button calls IUpdateAgent.ignore, the
 * positive button calls update, and other buttons do nothing.
 */
package com.norvavex.new_prophet.common.widget.update;

import android.content.DialogInterface;

public class DefaultPromptClickListener implements DialogInterface.OnClickListener {

    private final IUpdateAgent mAgent;
    private final boolean mIsAutoDismiss;

    public DefaultPromptClickListener(IUpdateAgent agent, boolean isAutoDismiss) {
        mAgent = agent;
        mIsAutoDismiss = isAutoDismiss;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_NEUTRAL:
                mAgent.ignore();
                break;

            case DialogInterface.BUTTON_POSITIVE:
                mAgent.update();
                break;

            default:
                break;
        }

        // When the flag is set, the dialog is dismissed for any button, including those with no
        // action.
        if (mIsAutoDismiss) {
            dialog.dismiss();
        }
    }
}
