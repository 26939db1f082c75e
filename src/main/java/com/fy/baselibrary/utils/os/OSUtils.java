package com.fy.baselibrary.utils.os;

import android.os.Build;

/**
 * OS version checks.
 */
public class OSUtils {
    /** True on Android 6.0 (API 23) and above. */
    public static boolean isAndroid6() {
        // Android 6.0 is where runtime permissions start.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
