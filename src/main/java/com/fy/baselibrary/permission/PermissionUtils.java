/*
 * Classifies and checks permissions so PermissionFragment can handle ordinary runtime permissions
 * and screen-granted special ones the same way. isPermissionGranted checks each special permission
 * through its own platform query and every other name through checkSelfPermission on the name
 * given by actual(). isSpecial decides which names go to a settings screen, and specialIntent
 * builds that screen's intent. POST_NOTIFICATIONS changes role with the platform version: below
 * API 33 it is special and checked through the app's notification switch, and from API 33 it is an
 * ordinary runtime permission.
 */
package com.fy.baselibrary.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.VpnService;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission checks, including the special permissions granted on system screens.
 */
public class PermissionUtils {

    /** Permissions granted on a system screen instead of the runtime dialog. */
    static boolean isSpecial(String permission) {
        return Manifest.permission.BIND_VPN_SERVICE.equals(permission)
                || Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission)
                || Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_SETTINGS.equals(permission)
                || (Manifest.permission.POST_NOTIFICATIONS.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU);
    }

    /** The runtime permission that stands for this one on the running Android version. */
    static String actual(String permission) {
        // The media permissions were added in API 33, so below that version they map to
        // READ_EXTERNAL_STORAGE; for example, READ_MEDIA_IMAGES on API 30 becomes
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && (Manifest.permission.READ_MEDIA_IMAGES.equals(permission)
                || Manifest.permission.READ_MEDIA_VIDEO.equals(permission)
                || Manifest.permission.READ_MEDIA_AUDIO.equals(permission))) {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        return permission;
    }

    public static boolean isPermissionGranted(Context context, String permission) {
        switch (permission) {
            case Manifest.permission.BIND_VPN_SERVICE:
                // prepare() returns null once the user has consented to this app's VPN, and the
                // consent intent otherwise.
                return VpnService.prepare(context) == null;
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return Settings.canDrawOverlays(context);
            case Manifest.permission.WRITE_SETTINGS:
                return Settings.System.canWrite(context);
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                // All-files access exists from API 30, so earlier versions report it as granted.
                return Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager();
            case Manifest.permission.POST_NOTIFICATIONS:
                // From API 33 nothing is returned here, and control falls through to the default
                // runtime check.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return NotificationManagerCompat.from(context).areNotificationsEnabled();
            default:
                return ContextCompat.checkSelfPermission(context, actual(permission)) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /** The system screen that grants a special permission. */
    static Intent specialIntent(Context context, String permission) {
        Uri pkg = Uri.parse("package:" + context.getPackageName());
        switch (permission) {
            case Manifest.permission.BIND_VPN_SERVICE:
                // This is the consent intent from prepare(), which is null when consent is already
                // given.
                return VpnService.prepare(context);
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, pkg);
            case Manifest.permission.WRITE_SETTINGS:
                return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, pkg);
            case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, pkg);
            default:
                // POST_NOTIFICATIONS below API 33 ends up here and opens the app's notification
                // settings.
                return new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        }
    }
}
