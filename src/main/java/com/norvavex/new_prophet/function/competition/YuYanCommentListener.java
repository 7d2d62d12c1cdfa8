/*
 * Hands text submitted from a CommentPopwindow unchanged to YuYanDetailActivity.submitAnswer; the
 * activity is bound once when create builds the listener.
 */
package com.norvavex.new_prophet.function.competition;

final class YuYanCommentListener implements CommentPopwindow.CommentSubmitListener {
    private final YuYanDetailActivity activity;

    private YuYanCommentListener(YuYanDetailActivity activity) {
        this.activity = activity;
    }

    public static CommentPopwindow.CommentSubmitListener create(YuYanDetailActivity activity) {
        return new YuYanCommentListener(activity);
    }

    @Override
    public void submit(String str) {
        activity.submitAnswer(str);
    }
}
