/*
 * Colours an activity's status and navigation bars. Both methods clear FLAG_TRANSLUCENT_STATUS and
 * add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before setting a colour, because a window only paints its
 * own status bar colour when both flags are in that state.
 */
package com.fy.baselibrary.utils.config;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;

/**
 * Status and navigation bar colours.
 */
public class StatusBarUtils {

    /** Status bar {@code statusColor}, navigation bar {@code navColor}; dark icons on light colours. */
    public static void setStatusBarColor(Activity activity, @ColorInt int statusColor, @ColorInt int navColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        window.setNavigationBarColor(navColor);
        // A luminance above 0.5 picks dark icons: white (1.0) gets dark icons, while black (0.0)
        // or a deep blue keeps light ones, so icons stay readable on the chosen colour.
        WindowCompat.getInsetsController(window, window.getDecorView())
                .setAppearanceLightStatusBars(ColorUtils.calculateLuminance(statusColor) > 0.5);
    }

    /** Content drawn behind the status bar, which gets {@code color}. */
    @SuppressWarnings("deprecation")
    public static void immersiveStatusBar(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR-ing keeps the flags already set. LAYOUT_FULLSCREEN lays the content out under the
        // status bar, and LAYOUT_STABLE keeps the insets the same when bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }
}
