/*
 * Creates, posts and cancels system notifications through the NotificationManager. A caller fills
 * a Channel (id, name, importance, badge, defaults) and a NotifyBuild (title, text, icons, colour,
 * tap intent) with chained setters. The caller passes both to createNotifyBuilder to get a
 * NotificationCompat.Builder, builds it, and hands the Notification to sendNotify under an id that
 * cancelNotify uses later. On Android 8 and newer the channel is registered each time a builder is
 * made.
 */
package com.fy.baselibrary.utils.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.fy.baselibrary.application.ioc.ConfigUtils;

/**
 * Notifications: a {@link Channel} and a {@link NotifyBuild} make a NotificationCompat.Builder.
 */
public class N {

    private static NotificationManager manager() {
        return (NotificationManager) ConfigUtils.getAppCtx().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Builder for {@code build}'s content on {@code channel} (the channel is created on Android 8+). */
    public static NotificationCompat.Builder createNotifyBuilder(Channel channel, NotifyBuild build) {
        Context ctx = ConfigUtils.getAppCtx();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering an id that already exists adds no second channel, so this can run on
            // every call.
            NotificationChannel nc = new NotificationChannel(channel.channelId, channel.channelName, channel.importance);
            nc.setShowBadge(channel.showBadge);
            manager().createNotificationChannel(nc);
        }
        NotificationCompat.Builder b = new NotificationCompat.Builder(ctx, channel.channelId)
                .setContentTitle(build.title)
                .setContentText(build.text)
                .setDefaults(channel.defaults);
        // For each resource field, zero means unset, and the matching call is skipped. The system
        // rejects a posted notification that has no small icon.
        if (build.smallIcon != 0) b.setSmallIcon(build.smallIcon);
        // color holds a colour resource id, which is resolved here to an ARGB value.
        if (build.color != 0) b.setColor(ContextCompat.getColor(ctx, build.color));
        // setLargeIcon needs a Bitmap, so vector and other drawables are rasterised by toBitmap.
        if (build.largeIcon != 0) b.setLargeIcon(toBitmap(ContextCompat.getDrawable(ctx, build.largeIcon)));
        if (build.pendingIntent != null) b.setContentIntent(build.pendingIntent);
        return b;
    }

    public static void sendNotify(int id, Notification notification) {
        // Posting again with the same id replaces the notification already shown.
        manager().notify(id, notification);
    }

    public static void cancelNotify(int id) {
        manager().cancel(id);
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is drawn onto a new ARGB_8888
     * bitmap of its intrinsic size.
     */
    private static Bitmap toBitmap(Drawable d) {
        if (d == null) return null;
        if (d instanceof BitmapDrawable) return ((BitmapDrawable) d).getBitmap();
        // Colour or shape drawables can report -1 as intrinsic size. Clamping to 1 keeps
        // createBitmap from failing on a size below 1: for example, -1 x 48 becomes a 1 x 48
        // bitmap.
        int w = Math.max(1, d.getIntrinsicWidth()), h = Math.max(1, d.getIntrinsicHeight());
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        d.setBounds(0, 0, w, h);
        d.draw(c);
        return bm;
    }

    /** Content of a notification. */
    public static class NotifyBuild {
        /**
         * These are resource ids, and 0 leaves the matching builder call out.
         */
        int smallIcon, color, largeIcon;
        String title, text;
        PendingIntent pendingIntent;

        public static NotifyBuild init() {
            return new NotifyBuild();
        }

        public NotifyBuild setIcon(@DrawableRes int smallIcon, @ColorRes int color, @DrawableRes int largeIcon) {
            this.smallIcon = smallIcon;
            this.color = color;
            this.largeIcon = largeIcon;
            return this;
        }

        public NotifyBuild setData(String title, String text) {
            this.title = title;
            this.text = text;
            return this;
        }

        /** Opens the activity {@code intent} on tap; {@code flags} are PendingIntent flags. */
        public NotifyBuild setPendingIntent(Context context, Intent intent, int flags) {
            // The request code is always 0, so intents that differ only in extras map to the same
            // PendingIntent. Flags such as FLAG_UPDATE_CURRENT decide whether the newest extras
            // replace the old ones.
            this.pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);
            return this;
        }
    }

    /** Notification channel settings. */
    public static class Channel {
        String key, channelId, channelName;
        boolean showBadge = true;
        /**
         * Unless the setters change them, a badge is shown and importance is default. A defaults
         * value of 0 adds no default sound, vibration or light.
         */
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        int defaults;

        public static Channel init() {
            return new Channel();
        }

        /** {@code key}: the app's preference key for this channel; {@code channelId}/{@code channelName}: the channel. */
        public Channel setChannel(String key, String channelId, String channelName) {
            this.key = key;
            this.channelId = channelId;
            this.channelName = channelName;
            return this;
        }

        public Channel setShowBadge(boolean showBadge) {
            this.showBadge = showBadge;
            return this;
        }

        public Channel setImportance(int importance) {
            this.importance = importance;
            return this;
        }

        /** Notification defaults (Notification.DEFAULT_*). */
        public Channel setDefaults(int defaults) {
            this.defaults = defaults;
            return this;
        }
    }
}
