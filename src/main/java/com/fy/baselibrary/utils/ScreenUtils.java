package com.fy.baselibrary.utils;

import com.fy.baselibrary.application.ioc.ConfigUtils;

/**
 * Screen metrics.
 */
public class ScreenUtils {
    /** Screen width in pixels. */
    public static int getScreenWidth() {
        return ConfigUtils.getAppCtx().getResources().getDisplayMetrics().widthPixels;
    }
}
