/*
 * When a countdown toast is dismissed, this calls the PK activity's showLoadingIfNotBusy. It is
 * one of four dismiss listeners here that differ only in which activity method they call.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import com.norvavex.new_prophet.common.utils.CountDownToast;

final class FriendPKCallbackA implements CountDownToast.DismissListener {
    private final FriendPKActivity activity;

    private FriendPKCallbackA(FriendPKActivity friendPKActivity) {
        this.activity = friendPKActivity;
    }

    public static CountDownToast.DismissListener create(FriendPKActivity friendPKActivity) {
        return new FriendPKCallbackA(friendPKActivity);
    }

    @Override
    public void onDismiss() {
        this.activity.showLoadingIfNotBusy();
    }
}
