package com.fy.baselibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.fy.baselibrary.application.ioc.ConfigUtils;
import com.fy.baselibrary.utils.cache.SpfAgent;

import java.util.UUID;

/**
 * Device identity.
 */
public class DeviceUtils {

    /** Stable device id: ANDROID_ID, else a random UUID kept in its own preference file. */
    @SuppressLint("HardwareIds")
    public static String getUUID() {
        String id = Settings.Secure.getString(ConfigUtils.getAppCtx().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(id)) return id;
        SpfAgent spf = SpfAgent.init("DeviceUtils");
        id = spf.getString("uuid");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            spf.saveString("uuid", id).commit(true);
        }
        return id;
    }

    /** MCC+MNC of the SIM operator, "" when there is none. */
    public static String getSimOperatorByMnc() {
        TelephonyManager tm = (TelephonyManager) ConfigUtils.getAppCtx().getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        return op == null ? "" : op;
    }
}
