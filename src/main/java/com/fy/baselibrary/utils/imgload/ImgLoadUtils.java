package com.fy.baselibrary.utils.imgload;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Image loading through Glide; a model is a URL String or a GlideUrl (e.g. the app's cache key).
 */
public class ImgLoadUtils {

    /** Placeholder and error image {@code res}. */
    public static RequestOptions getDefaultOption(@DrawableRes int res) {
        return new RequestOptions().placeholder(res).error(res);
    }

    public static void loadImage(Object model, @DrawableRes int errorRes, ImageView imageView) {
        loadImage(model, imageView, getDefaultOption(errorRes));
    }

    public static void loadImage(Object model, ImageView imageView, RequestOptions options) {
        // Glide.with(view) ties the request to the view's host, so it is cancelled when that host
        // is destroyed.
        Glide.with(imageView).load(model).apply(options).into(imageView);
    }

    /** Starts downloading {@code model} into Glide's cache (any thread). */
    public static void preloadImg(Context context, Object model) {
        // Application context so the download is not cancelled when an activity finishes; the
        // future is not awaited.
        Glide.with(context.getApplicationContext()).downloadOnly().load(model).submit();
    }

    /** The cached file of {@code model}; blocks, so call off the main thread. Throws when it can't be had. */
    public static File getImgCachePath(Context context, Object model, RequestOptions options)
            throws ExecutionException, InterruptedException {
        // get waits for the download; failures arrive as ExecutionException.
        return Glide.with(context.getApplicationContext()).downloadOnly().load(model).apply(options).submit().get();
    }

    /** {@code model} as a Bitmap (options may be null); blocks, so call off the main thread. Null when unavailable. */
    public static Bitmap getImgCacheBitmap(Context context, Object model, RequestOptions options) {
        try {
            // A null options argument is replaced with empty options.
            return Glide.with(context.getApplicationContext()).asBitmap().load(model)
                    .apply(options != null ? options : new RequestOptions()).submit().get();
        } catch (Exception e) {
            // Any failure or interruption gives null.
            return null;
        }
    }
}
