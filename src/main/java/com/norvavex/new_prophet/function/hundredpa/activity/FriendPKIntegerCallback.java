/*
 * An Rx Action1 that casts each emitted value to Integer and passes it to the PK activity's
 * playAudio.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import rx.functions.Action1;

final class FriendPKIntegerCallback implements Action1 {
    private final FriendPKActivity activity;

    private FriendPKIntegerCallback(FriendPKActivity friendPKActivity) {
        this.activity = friendPKActivity;
    }

    public static Action1 create(FriendPKActivity friendPKActivity) {
        return new FriendPKIntegerCallback(friendPKActivity);
    }

    @Override
    public void call(Object obj) {
        // A value that is not an Integer throws ClassCastException here, while null passes the
        // cast and reaches playAudio as null.
        this.activity.playAudio((Integer) obj);
    }
}
