/*
 * Prepares channel settings and notifications for two uses: a low-importance "VPN" channel
 * carrying a minimal notification titled with the app name, and a high-importance
 * "FCMNotifyChannel" channel carrying kill-switch alerts. Each channel getter first stores a
 * marker string in shared preferences when its key is empty, then returns a fresh channel
 * description. The notification methods fetch that channel and build or post on it.
 */
package com.drarinor.common.widget;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prointersection.heather.R;
import com.fy.baselibrary.application.ioc.ConfigUtils;
import com.fy.baselibrary.utils.AppUtils;
import com.fy.baselibrary.utils.cache.SpfAgent;
import com.fy.baselibrary.utils.notify.N;

public class NotifyHelper {
    public static Notification getNotification() {
        N.NotifyBuild build = N.NotifyBuild
                .init()
                .setIcon(R.drawable.ic_stat_name, R.color.notifyIconColor, R.drawable.ic_launcher)
                .setData(AppUtils.getAppName(ConfigUtils.getAppCtx(), AppUtils.getLocalPackageName()) + "", "");


        return N
                .createNotifyBuilder(getKeepChannel(), build)
                .setPriority(Notification.PRIORITY_MIN)
                .setOngoing(false)
                .build();
    }

    public static N.Channel getKeepChannel() {
        String channelID = "VPN";

        // The preference write happens only while the key is empty, so later calls skip it.
        if (TextUtils.isEmpty(SpfAgent.init("").getString("ComlinkVPNService"))) {
            SpfAgent.init("").saveString("ComlinkVPNService", "System.currentTimeMillis()").commit(false);
        }

        return N.Channel.init().setChannel("ComlinkVPNService", channelID, "vpn service").setShowBadge(false).setImportance(NotificationManager.IMPORTANCE_LOW).setDefaults(8);
    }

    /**
     * Fixed id shared by every kill-switch alert.
     */
    private static final int killswitchId = 230615;

    public static void sendKillSwitchNotification(Context ctx, String title, String message, Intent intent) {
        // Returns without posting whenever the stored "notificationEnable" flag is true.
        if (SpfAgent.init().getBoolean("notificationEnable")) {
            return;
        }

        N.NotifyBuild killSwitchBuild = N.NotifyBuild.init()
                .setIcon(R.drawable.ic_stat_name, R.color.notifyIconColor, R.drawable.ic_launcher)
                .setData(title, message);

        // Without an intent the notification has no tap action; FLAG_IMMUTABLE stops whoever fires
        // the PendingIntent from altering it.
        if (intent != null) {
            killSwitchBuild.setPendingIntent(ctx, intent, PendingIntent.FLAG_IMMUTABLE);
        }

        Notification notification = N.createNotifyBuilder(getFCMChannel(), killSwitchBuild)
                .setPriority(Notification.PRIORITY_MIN)
                .setOngoing(false)
                .build();

        N.sendNotify(killswitchId, notification);
    }

    public static N.Channel getFCMChannel() {
        String channelID = "FCMNotifyChannel";

        if (TextUtils.isEmpty(SpfAgent.init("").getString("FCMNotifyChannel"))) {
            SpfAgent.init("").saveString("FCMNotifyChannel", "Comlink." + channelID).commit(false);
        }

        return N.Channel.init()
                .setChannel("FCMNotifyChannel", channelID, "FCM Notify")
                .setShowBadge(false)
                .setImportance(NotificationManager.IMPORTANCE_HIGH)
                .setDefaults(Notification.DEFAULT_SOUND);
    }
}
