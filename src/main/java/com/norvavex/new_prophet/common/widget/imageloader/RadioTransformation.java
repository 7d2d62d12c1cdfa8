/*
 * Picasso transformation that scales a bitmap to a fixed width while keeping its aspect ratio.
 */
package com.norvavex.new_prophet.common.widget.imageloader;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * 保持图片的原比例进行压缩
 */

public class RadioTransformation implements Transformation {
    private int targetWidth;

    public RadioTransformation(int targetWidth) {
        this.targetWidth = targetWidth;
    }


    @Override
    public Bitmap transform(Bitmap source) {

        if (source.getWidth() == 0)
            return source;

        // The height follows the source ratio: 400x300 with targetWidth 200 gives 0.75 * 200 =
        // 150, and the cast truncates.
        int targetHeight = (int) ((double)source.getHeight()/(double)source.getWidth() * targetWidth);

        // A zero target width, or a height that truncates to 0, leaves the bitmap unchanged.
        if (targetHeight == 0||targetWidth == 0){
            return source;
        }

        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
        // Picasso expects the input to be recycled when a different bitmap is returned.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        // Uses the inherited hashCode, so the cache key depends on the instance rather than on
        // targetWidth.
        return "key" + hashCode();
    }
}
