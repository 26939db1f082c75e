/*
 * Compresses a list of image files on one background thread. The builder methods collect paths, a
 * size threshold, an output dir and a listener. launch posts onStart, then for each path in order
 * either onSuccess with the compressed or untouched file or onError, all through a main-thread
 * Handler. Compression downsamples by powers of two until the longest side fits 1920 px, then
 * writes a JPEG at quality 75.
 */
package com.fy.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Image compressor: on a background thread each image larger than ignoreBy KB is scaled down
 * (longest side at most 1920 px) and saved as JPEG in the target dir; smaller ones are passed
 * through. Results arrive on the main thread, one onSuccess per input.
 */
public class Luban {
    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 75;

    private final Context context;
    private final List<String> paths = new ArrayList<>();
    private int ignoreByKb = 100;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        // The application context is kept, so the worker thread holds no reference to an activity.
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> paths) {
        // Appends, so repeated calls add more paths; launch's thread reads this list.
        this.paths.addAll(paths);
        return this;
    }

    public Luban ignoreBy(int kb) {
        this.ignoreByKb = kb;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            if (listener != null) main.post(listener::onStart);
            for (String path : paths) {
                try {
                    File out = compress(new File(path));
                    if (listener != null) main.post(() -> listener.onSuccess(out));
                } catch (Exception e) {
                    if (listener != null) main.post(() -> listener.onError(e));
                }
            }
        }, "Luban").start();
    }

    private File compress(File src) throws IOException {
        // With the default 100 KB, files of up to 102400 bytes are returned as the same File,
        // uncompressed.
        if (src.length() <= ignoreByKb * 1024L) return src;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(src.getPath(), opts);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) sample *= 2;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), opts);
        // A file that does not decode becomes an IOException, which launch reports through
        // onError.
        if (bitmap == null) throw new IOException("not an image: " + src);
        File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
        dir.mkdirs();
        File out = new File(dir, "luban_" + System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
        } finally {
            // Recycled after writing, even if the write throws.
            bitmap.recycle();
        }
        return out;
    }
}
