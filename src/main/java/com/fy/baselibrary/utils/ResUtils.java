package com.fy.baselibrary.utils;

import android.content.Context;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.fy.baselibrary.application.ioc.ConfigUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Resource access through the application context.
 */
public class ResUtils {
    private static Context ctx() {
        return ConfigUtils.getAppCtx();
    }

    public static String getStr(@StringRes int id) {
        return ctx().getString(id);
    }

    /** String resource with its format arguments filled in. */
    public static String getReplaceStr(@StringRes int id, Object... args) {
        return ctx().getString(id, args);
    }

    public static String[] getStrArray(@ArrayRes int id) {
        return ctx().getResources().getStringArray(id);
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(ctx(), id);
    }

    /** Dimension in pixels. */
    public static float getDimen(@DimenRes int id) {
        return ctx().getResources().getDimension(id);
    }

    /** Text of an assets file (UTF-8), "" when it cannot be read. */
    public static String getAssetsJson(String fileName) {
        try (InputStream in = ctx().getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
