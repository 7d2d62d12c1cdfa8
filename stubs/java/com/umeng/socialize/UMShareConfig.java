/*
 * Stand-in for Umeng share 6.9 (com.umeng.socialize.UMShareConfig), which no registry here
 * serves. Written from the app's calls, not from the library's source.
 */
package com.umeng.socialize;

/** Sign-in settings handed to UMShareAPI.setShareConfig. */
public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    /** Whether fetching the account data goes through the platform's sign-in each time. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean needAuth) {
        needAuthOnGetUserInfo = needAuth;
        return this;
    }
}
