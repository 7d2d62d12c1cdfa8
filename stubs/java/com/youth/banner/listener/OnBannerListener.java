/*
 * Stand-in for the youth banner 1.4 (com.youth.banner.listener.OnBannerListener), which no
 * registry here serves. Written from the app's calls, not from the library's source.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index into the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
