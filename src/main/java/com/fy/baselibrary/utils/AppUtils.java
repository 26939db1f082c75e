package com.fy.baselibrary.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.fy.baselibrary.application.ioc.ConfigUtils;
import com.fy.baselibrary.application.ioc.LibActivityCallback;

import java.util.List;

/**
 * Package and process information.
 */
public class AppUtils {

    public static String getLocalPackageName() {
        return ConfigUtils.getAppCtx().getPackageName();
    }

    /** versionName of {@code pkg}, "" when unknown. */
    public static String getVersionName(Context context, String pkg) {
        try {
            String name = context.getPackageManager().getPackageInfo(pkg, 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** versionCode of {@code pkg}, 0 when unknown. */
    public static int getVersionCode(Context context, String pkg) {
        try {
            return (int) PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(pkg, 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static boolean isPackageExist(Context context, String pkg) {
        if (pkg == null || pkg.isEmpty()) return false;
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Application label of {@code pkg}, "" when unknown. */
    public static String getAppName(Context context, String pkg) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            return String.valueOf(pm.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True when a service of this app with class name {@code className} is running. */
    @SuppressWarnings("deprecation")
    public static boolean isServiceWork(String className) {
        ActivityManager am = (ActivityManager) ConfigUtils.getAppCtx().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> list = am == null ? null : am.getRunningServices(Integer.MAX_VALUE);
        if (list == null) return false;
        for (ActivityManager.RunningServiceInfo info : list)
            if (info.service != null && className.equals(info.service.getClassName())) return true;
        return false;
    }

    /** True when no activity of the app is started (the app is in the background). */
    public static boolean isBackground(Context context) {
        return LibActivityCallback.getStartedCount() <= 0;
    }

    /** pid of the app's main process (the one named after the package), -1 when not found. */
    public static int getProcessId(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list == null) return -1;
        for (ActivityManager.RunningAppProcessInfo p : list)
            if (context.getPackageName().equals(p.processName)) return p.pid;
        return -1;
    }
}
