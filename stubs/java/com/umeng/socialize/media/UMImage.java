/*
 * Stand-in for Umeng share 6.9 (com.umeng.socialize.media.UMImage), which no registry here
 * serves. Written from the app's calls, not from the library's source.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** An image to share: a file path, a bitmap or a drawable resource, with an optional thumbnail. */
public class UMImage {

    public enum CompressStyle {
        SCALE
    }

    public CompressStyle compressStyle;
    private final Object image;
    private UMImage thumb;

    public UMImage(Context context, String path) {
        image = path;
    }

    public UMImage(Context context, Bitmap bitmap) {
        image = bitmap;
    }

    public UMImage(Context context, int resId) {
        image = resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
