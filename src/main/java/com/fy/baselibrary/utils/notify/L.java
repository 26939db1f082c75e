/*
 * Passes error and info messages to android.util.Log, but only when the app is built debuggable.
 * The check is made again on every call.
 */
package com.fy.baselibrary.utils.notify;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.fy.baselibrary.application.ioc.ConfigUtils;

/**
 * Log wrapper: logs only in debuggable builds.
 */
public class L {
    private static final String TAG = "L";

    private static boolean enabled() {
        // Before ConfigUtils has a context, logging stays off.
        Context ctx = ConfigUtils.getAppCtx();
        return ctx != null && (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        if (enabled()) Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (enabled()) Log.i(tag, String.valueOf(msg));
    }
}
