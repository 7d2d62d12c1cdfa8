/*
 * Stand-in for Umeng share 6.9 (com.umeng.socialize.UMAuthListener), which no registry here
 * serves. Written from the app's calls, not from the library's source.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Told how a sign-in went: onStart, then one of onComplete (with the account data), onError and onCancel. */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
