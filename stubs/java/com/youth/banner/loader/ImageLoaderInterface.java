/*
 * Stand-in for the youth banner 1.4 (com.youth.banner.loader.ImageLoaderInterface), which no
 * registry here serves. Written from the app's calls, not from the library's source.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Makes a banner page's view and shows one image (as given to Banner.setImages) in it. */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
