/*
 * Runnable that calls MyMdDetailActivity.scrollToTop when it runs, so the scroll can be handed to
 * anything that accepts a Runnable.
 */
package com.norvavex.new_prophet.function.my.activity;

final class MyMdDetailRunnable implements Runnable {

    private final MyMdDetailActivity activity;

    private MyMdDetailRunnable(MyMdDetailActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MyMdDetailActivity activity) {
        return new MyMdDetailRunnable(activity);
    }

    @Override
    public void run() {
        activity.scrollToTop();
    }
}
