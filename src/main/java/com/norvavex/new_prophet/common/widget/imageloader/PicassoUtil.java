/*
 * Loads images into an ImageView through Picasso's shared instance, from a URL string, a File, a
 * drawable id, or a URL with custom placeholder and error images. Every overload first handles a
 * missing source by cancelling any pending request on the view and showing a fallback, so an older
 * load still in flight does not later replace it. Most overloads then post to the view, read its
 * measured size into fields shared by every call on the singleton, and size the request from that
 * size, either with resize or with RadioTransformation.
 */
package com.norvavex.new_prophet.common.widget.imageloader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;
import com.norvavex.new_prophet.R;

import java.io.File;

public class PicassoUtil {
    public static final String ANDROID_RESOURCE = "android.resource://";
    public static final String FOREWARD_SLASH = "/";
    /**
     * Shared by all calls on the singleton and overwritten only by a positive measurement, so a
     * view that still measures 0 gets the size stored by an earlier call; both start at 0, which
     * means no resize.
     */
    private int width;
    private int height;



    private PicassoUtil() {

    }

    private static PicassoUtil singleton = null;

    /**
     * Creates the single instance lazily with double-checked locking; the lock object is
     * Picasso.class, not this class.
     */
    public static PicassoUtil getSingleton() {
        if (singleton == null) {
            synchronized (Picasso.class) {
                if (singleton == null) {
                    singleton = new PicassoUtil();
                }
            }
        }
        return singleton;
    }

    /**
     * 加载网络图片，默认的占位图片
     */
    public void with(Context context, String url, ImageView.ScaleType scaleType, ImageView iv) {
        // TextUtils.isEmpty treats null like an empty string, so a null url also takes this
        // fallback and gets the gray background.
        if (TextUtils.isEmpty(url) && iv != null){
            Picasso.get().cancelRequest(iv);
            iv.setImageDrawable(null);
            iv.setBackgroundResource(R.color.gray_e9e9e9);
            return;
        }

        // Also reached with an empty url when iv is null, and then nothing happens.
        if (iv == null)return;

        // Unlike the posted overloads, this one never resizes; the view's current drawable stays
        // as the placeholder until the new image arrives.
        Picasso.get().load(url)
                .placeholder(iv.getDrawable())
                .into(iv, new Callback() {
                    // The scale type is applied only after loading ends, whether it succeeds or
                    // fails.
                    @Override
                    public void onSuccess() {
                        if (iv != null) {
                            iv.setScaleType(scaleType);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure the gray background is set too, matching the empty-source
                        // fallback.
                        if (iv != null) {
                            iv.setScaleType(scaleType);
                            iv.setBackgroundResource(R.color.gray_e9e9e9);
                        }
                    }
                });
    }

    /**
     * 加载File图片，默认的占位图片
     */
    public void with(Context context, File file, ImageView.ScaleType type, ImageView iv) {
        if (!file.exists() && iv != null)  {
            Picasso.get().cancelRequest(iv);
            iv.setImageDrawable(null);
            iv.setBackgroundResource(R.color.gray_e9e9e9);
            return;
        }
        // Reading the size inside post defers it to the view's message queue, so a view that is
        // still waiting for layout has usually been measured by then.
        iv.post(() -> {
            if (iv != null && iv.getWidth() > 0)
                width = iv.getWidth();

            if (iv != null && iv.getHeight() > 0)
                height = iv.getHeight();

            // Example: a view 300 wide and 0 high, with both fields still 0, gives resize(300, 0);
            // the file loads at its own size only when both fields are 0.
            if (iv != null)
                ((width > 0 || height > 0) ? Picasso.get().load(file).resize(width, height) : Picasso.get().load(file))
                        .into(iv, new Callback() {
                            @Override
                            public void onSuccess() {
                                if (iv != null) {
                                    iv.setScaleType(type);
                                }
                            }

                            @Override
                            public void onError(Exception e) {
                                if (iv != null) {
                                    iv.setScaleType(type);
                                    iv.setBackgroundResource(R.color.gray_e9e9e9);
                                }
                            }
                        });
        });
    }

    /**
     * 加载网络图片，默认的占位图片
     */
    public void with(Context context, String url, ImageView iv) {
        if (TextUtils.isEmpty(url) && iv != null) {
            Picasso.get().cancelRequest(iv);
            iv.setImageDrawable(null);
            iv.setBackgroundResource(R.color.gray_e9e9e9);
            return;
        }

        if (iv != null) {
            iv.post(() -> {
                if (iv != null && iv.getWidth() > 0)
                    width = iv.getWidth();

                if (iv != null && iv.getHeight() > 0)
                    height = iv.getHeight();
                // Same sizing as the File overload, plus centerCrop whenever resize is used; there
                // is no callback, so the scale type is left as it is.
                if (iv != null)
                    ((width > 0 || height > 0) ? Picasso.get().load(url).resize(width, height).centerCrop() : Picasso.get().load(url))
                            .into(iv);
            });
        }
    }

    /**
     * 加载网络图片，地址为空时显示指定的图片
     */
    public void with(Context context, String url, int errorResId, ImageView iv) {
        // An empty url shows errorResId directly instead of clearing the view and setting the gray
        // background.
        if (TextUtils.isEmpty(url) && iv != null) {
            Picasso.get().cancelRequest(iv);
            iv.setImageResource(errorResId);
            return;
        }

        if (iv != null) {
            iv.post(() -> {
                if (iv != null && iv.getWidth() > 0)
                    width = iv.getWidth();

                if (iv != null && iv.getHeight() > 0)
                    height = iv.getHeight();
                if (iv != null)
                    ((width > 0 || height > 0) ? Picasso.get().load(url).resize(width, height).centerCrop() : Picasso.get().load(url))
                            .into(iv);
            });
        }
    }

    /**
     * 加载本机图片，默认的占位图片
     */
    public void with(Context context, int localDrawableId, ImageView iv) {

        // Zero and negative ids count as missing.
        if (localDrawableId <= 0) {
            Picasso.get().cancelRequest(iv);
            iv.setImageDrawable(null);
            iv.setBackgroundResource(R.color.gray_e9e9e9);
            return;
        }
        // Only the width is measured here; RadioTransformation scales the bitmap to that width and
        // keeps its aspect ratio, and it returns the bitmap unchanged if the width is still 0.
        iv.post(() -> {
            if (iv != null && iv.getWidth() > 0)
                width = iv.getWidth();

            if (iv != null)
                Picasso.get().load(localDrawableId).placeholder(iv.getDrawable()).transform(new RadioTransformation(width)).into(iv);

        });
    }

    /**
     * 加载File图片，默认的占位图片
     */
    public void with(Context context, File file, ImageView iv) {
        if (!file.exists() && iv != null) {
            Picasso.get().cancelRequest(iv);
            iv.setImageDrawable(null);
            iv.setBackgroundResource(R.color.gray_e9e9e9);
            return;
        }

        if (iv != null)
            iv.post(() -> {
                if (iv != null && iv.getWidth() > 0)
                    width = iv.getWidth();
                // Same width-based scaling as the drawable-id overload, with the view's current
                // drawable kept as the placeholder.
                Picasso.get().load(file)
                        .placeholder(iv.getDrawable())
                        .transform(new RadioTransformation(width))
                        .into(iv);
            });
    }

    /**
     * 可以自己添加错误图片和占位图
     */
    public void with(Context context, String url, int cornerDepth, int errorResId, int placeholerResId, ImageView iv) {
        if (TextUtils.isEmpty(url) && iv != null) {
            Picasso.get().cancelRequest(iv);
            // An empty url shows the placeholder resource, not the error resource.
            iv.setImageResource(placeholerResId);
            return;
        }

        if (iv != null) {
            RequestCreator request = Picasso.get().load(url);
            // -1 means no placeholder or error image, and 0 means no transformation; cornerDepth
            // becomes RadioTransformation's target width, so 200 on a 400x300 source gives
            // 200x150.
            if (placeholerResId != -1) {
                request.placeholder(placeholerResId);
            }
            if (errorResId != -1) {
                request.error(errorResId);
            }
            if (cornerDepth != 0) {
                request.transform(new RadioTransformation(cornerDepth));
            }
            // Nothing is posted here, so only the transformation sizes the request, never the
            // view.
            request
                    .into(iv);
        }
    }


    /**
     * 把图片id转换为ImageView支持加载的Uri
     */
    private Uri resourceIdToUri(Context context, int resourceId) {
        return Uri.parse(ANDROID_RESOURCE + context.getPackageName() + FOREWARD_SLASH + resourceId);
    }

}
