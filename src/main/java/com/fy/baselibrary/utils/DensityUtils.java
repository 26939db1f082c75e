package com.fy.baselibrary.utils;

import com.fy.baselibrary.application.ioc.ConfigUtils;

/**
 * dp to pixel conversion.
 */
public class DensityUtils {
    public static int dp2px(float dp) {
        return (int) (dp * ConfigUtils.getAppCtx().getResources().getDisplayMetrics().density + 0.5f);
    }
}
