/*
 * Stand-in for Umeng share 6.9 (com.umeng.socialize.UMShareListener), which no registry here
 * serves. Written from the app's calls, not from the library's source.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Told how a share went: onStart, then one of onResult, onError and onCancel. */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
