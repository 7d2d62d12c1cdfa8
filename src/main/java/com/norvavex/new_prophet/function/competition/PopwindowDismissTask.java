/*
 * Wraps a CommentPopwindow in a Runnable that calls its focusInput when run. create is the only
 * way to build one, because the constructor is private.
 */
package com.norvavex.new_prophet.function.competition;

final class PopwindowDismissTask implements Runnable {
    private final CommentPopwindow popwindow;

    private PopwindowDismissTask(CommentPopwindow commentPopwindow) {
        this.popwindow = commentPopwindow;
    }

    public static Runnable create(CommentPopwindow popwindow) {
        return new PopwindowDismissTask(popwindow);
    }

    @Override
    public void run() {
        this.popwindow.focusInput();
    }
}
