package com.fy.baselibrary.utils;

import android.content.Context;
import android.os.Environment;

import com.fy.baselibrary.application.ioc.ConfigUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtils {
    /** Folder (relative, under the files dir) of downloaded and unpacked zip bundles. */
    public static final String ZIP = "zip";
    /** Folder (relative) of image files. */
    public static final String IMG = "img";

    /**
     * Folder {@code relPath}, created if missing, under: type 0 the app's files dir, 1 the app's
     * cache dir, 2 the external storage root.
     */
    @SuppressWarnings("deprecation")
    public static File folderIsExists(String relPath, int type) {
        Context ctx = ConfigUtils.getAppCtx();
        File root = type == 2 ? Environment.getExternalStorageDirectory()
                : type == 1 ? ctx.getCacheDir() : ctx.getFilesDir();
        File dir = new File(root, relPath);
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    /** Absolute path of the app's files dir, ending with a separator. */
    public static String getFilesDir() {
        return ConfigUtils.getAppCtx().getFilesDir().getAbsolutePath() + File.separator;
    }

    /** Deletes a file, or a folder with everything in it; null is ignored. */
    public static void recursionDeleteFile(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) for (File f : children) recursionDeleteFile(f);
        file.delete();
    }

    public static boolean fileIsExist(String path) {
        return path != null && new File(path).exists();
    }

    /** Closes each non-null stream, ignoring errors. */
    public static void closeIO(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable c : closeables) {
            if (c == null) continue;
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
