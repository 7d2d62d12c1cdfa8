/*
 * A Runnable that calls the PK activity's enableTouch when it runs. create binds the activity
 * instance it acts on.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

final class FriendPKRefreshTask implements Runnable {
    private final FriendPKActivity activity;

    private FriendPKRefreshTask(FriendPKActivity friendPKActivity) {
        this.activity = friendPKActivity;
    }

    public static Runnable create(FriendPKActivity friendPKActivity) {
        return new FriendPKRefreshTask(friendPKActivity);
    }

    @Override
    public void run() {
        this.activity.enableTouch();
    }
}
