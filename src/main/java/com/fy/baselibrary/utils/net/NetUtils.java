/*
 * Reports whether the device is online and names the active network with a short lowercase string.
 * Both public methods read the same active NetworkInfo from the ConnectivityManager, and a missing
 * or unconnected one counts as offline. The name is chosen first by transport type, then, for
 * cellular only, by radio subtype.
 */
package com.fy.baselibrary.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.fy.baselibrary.application.ioc.ConfigUtils;

/**
 * Network state of the device.
 */
public class NetUtils {

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeInfo() {
        ConnectivityManager cm = (ConnectivityManager) ConfigUtils.getAppCtx().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing manager gives null, which both callers treat as having no network.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** True when the active network is connected. */
    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    /** "no" when offline, else "wifi", "ethernet", "2g", "3g", "4g", "5g" or "mobile". */
    @SuppressWarnings("deprecation")
    public static String getNetworkType() {
        NetworkInfo info = activeInfo();
        // This is checked before the switch, so a network that exists but is still connecting
        // reports "no" and not its type.
        if (info == null || !info.isConnected()) return "no";
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI: return "wifi";
            case ConnectivityManager.TYPE_ETHERNET: return "ethernet";
            // Only cellular falls through to the subtype table. Any other transport type reaches
            // default and is reported as "mobile".
            case ConnectivityManager.TYPE_MOBILE: break;
            default: return "mobile";
        }
        // Subtypes are grouped by radio generation. For example, NETWORK_TYPE_HSPA gives "3g", LTE
        // gives "4g", and a subtype not listed here gives "mobile".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS: case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA: case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN: case TelephonyManager.NETWORK_TYPE_GSM:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS: case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A: case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA: case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B: case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP: case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE: case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4g";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5g";
            default:
                return "mobile";
        }
    }
}
