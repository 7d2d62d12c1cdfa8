/*
 * When a countdown toast is dismissed, this calls the PK activity's showLoadingAfterRetry. create
 * binds the activity, so the toast only needs a plain DismissListener.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import com.norvavex.new_prophet.common.utils.CountDownToast;

final class FriendPKCallbackC implements CountDownToast.DismissListener {
    private final FriendPKActivity activity;

    private FriendPKCallbackC(FriendPKActivity friendPKActivity) {
        this.activity = friendPKActivity;
    }

    public static CountDownToast.DismissListener create(FriendPKActivity friendPKActivity) {
        return new FriendPKCallbackC(friendPKActivity);
    }

    @Override
    public void onDismiss() {
        this.activity.showLoadingAfterRetry();
    }
}
