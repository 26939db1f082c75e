package com.fy.baselibrary.utils.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.fy.baselibrary.utils.cache.SpfAgent;

import java.util.Locale;

/**
 * In-app language: the language tag saved under SpfAgent {@link #LANGUAGE} (e.g. "en", "zh-CN");
 * nothing saved means the system language.
 */
public class MultiLanguage {
    public static final String LANGUAGE = "language";

    private static Locale savedLocale() {
        String tag = SpfAgent.init().getString(LANGUAGE);
        // Empty or unset means follow the system; "zh-CN" becomes language zh, country CN.
        return TextUtils.isEmpty(tag) ? null : Locale.forLanguageTag(tag);
    }

    /** Applies the saved language to {@code context}'s and the application's resources. */
    @SuppressWarnings("deprecation")
    public static void setApplicationLanguage(Context context) {
        Locale locale = savedLocale();
        if (locale == null) return;
        // Also changes the default used by Locale-dependent formatting, such as TimeUtils.
        Locale.setDefault(locale);
        update(context.getResources(), locale);
        // The application's resources are updated separately so strings loaded through the app
        // context match.
        if (context.getApplicationContext() != null) update(context.getApplicationContext().getResources(), locale);
    }

    @SuppressWarnings("deprecation")
    private static void update(Resources res, Locale locale) {
        Configuration conf = res.getConfiguration();
        conf.setLocale(locale);
        res.updateConfiguration(conf, res.getDisplayMetrics());
    }

    /** Saves the language at {@code index} of R.array.languageList (0 = follow the system) and restarts the app at {@code splash} in it. */
    public static void setLanguage(Activity activity, int index, Class<?> splash) {
        // Index must be 0 to 3, else the array lookup throws; index 0 stores "", which savedLocale
        // treats as none. Synchronous so the restarted screens read the new value.
        SpfAgent.init().saveString(LANGUAGE, new String[]{"", "en", "zh-CN", "zh-TW"}[index]).commit(true);
        // With "" saved there is no saved locale, so the system's first locale is applied instead.
        Locale locale = index == 0 ? Resources.getSystem().getConfiguration().getLocales().get(0) : savedLocale();
        Locale.setDefault(locale);
        update(activity.getApplicationContext().getResources(), locale);
        restart(activity, splash);
    }

    /** Restarts the app at {@code splash} (new task) when {@code activity} shows another language than the saved one. */
    public static void restartApp(Activity activity, Class<?> splash) {
        Locale locale = savedLocale();
        if (locale == null) return;
        Locale current = activity.getResources().getConfiguration().getLocales().get(0);
        // Locale.equals compares language, country, script and variant, so "zh-CN" and "zh-TW"
        // differ.
        if (current.equals(locale)) return;
        restart(activity, splash);
    }

    private static void restart(Activity activity, Class<?> splash) {
        // CLEAR_TASK with NEW_TASK finishes the current task so every screen is rebuilt in the new
        // language.
        activity.startActivity(new Intent(activity, splash)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
