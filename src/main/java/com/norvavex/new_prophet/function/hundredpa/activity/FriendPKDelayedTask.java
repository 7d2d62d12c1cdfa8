/*
 * A Runnable that, each time it runs, calls showPkResultDialog on the FriendPKActivity$2 instance
 * given to create.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

final class FriendPKDelayedTask implements Runnable {
    private final FriendPKActivity$2 callback;

    private FriendPKDelayedTask(FriendPKActivity$2 friendPKCallback) {
        this.callback = friendPKCallback;
    }

    public static Runnable create(FriendPKActivity$2 friendPKCallback) {
        return new FriendPKDelayedTask(friendPKCallback);
    }

    @Override
    public void run() {
        this.callback.showPkResultDialog();
    }
}
