/*
 * Stand-in for Umeng share 6.9 (com.umeng.socialize.ShareAction), which no registry here serves.
 * Written from the app's calls, not from the library's source.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * One share: what, to which platform and who hears how it went. share() reports onStart, then the
 * answer set with UMShareAPI.setShareAnswer (cancel unless set), from the main thread's queue.
 */
public class ShareAction {

    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    /** The activity the share starts from; nothing here needs it. */
    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        final UMShareAPI.ShareAnswer answer = UMShareAPI.getShareAnswer();
        listener.onStart(target);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                switch (answer) {
                    case RESULT:
                        listener.onResult(target);
                        break;
                    case ERROR:
                        listener.onError(target, new Exception("share to " + target + " failed"));
                        break;
                    default:
                        listener.onCancel(target);
                        break;
                }
            }
        });
    }
}
