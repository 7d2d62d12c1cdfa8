/*
 * Lets Picasso load images from Android resources, whether given by resource id or by an
 * android.resource URI. Each request is decoded through BitmapFactory, with downsampling when a
 * target size is set. The result is reported as loaded from disk.
 */
package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

class ResourceRequestHandler extends RequestHandler {
    private final Context context;

    ResourceRequestHandler(Context context) {
        this.context = context;
    }

    @Override public boolean canHandleRequest(Request data) {
        // A nonzero resourceId is enough on its own; otherwise the URI scheme must be
        // android.resource.
        return data.resourceId != 0 || ContentResolver.SCHEME_ANDROID_RESOURCE.equals(data.uri.getScheme());
    }

    @Override public Result load(Request request, int networkPolicy) throws IOException {
        Resources res = Utils.getResources(context, request);
        int id = Utils.getResourceId(res, request);
        return new Result( a(res, id, request), Picasso.LoadedFrom.DISK);
    }

    private static Bitmap a(Resources resources, int id, Request request) {
        BitmapFactory.Options options = createBitmapOptions(request);

        // When the options ask for bounds only, the first decode just measures the image, and
        // calculateInSampleSize picks a sample size from the target width and height before the
        // second decode produces the bitmap.
        if (requiresInSampleSize(options)) {
            BitmapFactory.decodeResource(resources, id, options);
            calculateInSampleSize(request.targetWidth, request.targetHeight, options, request);
        }
        return BitmapFactory.decodeResource(resources, id, options);
    }
}
