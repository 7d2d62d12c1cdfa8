/*
 * Stand-in for Umeng share 6.9 (com.umeng.socialize.bean.SHARE_MEDIA), which no registry here
 * serves. Written from the app's calls, not from the library's source.
 */
package com.umeng.socialize.bean;

/** The platforms the app shares to or signs in with. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE
}
