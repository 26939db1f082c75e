package com.fy.baselibrary.utils.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one short sound at a time.
 */
public class PlayUtils {
    private static final PlayUtils INSTANCE = new PlayUtils();
    private MediaPlayer player;

    public static PlayUtils getInstance() {
        return INSTANCE;
    }

    /** Plays {@code uri}; {@code listener} is called when it ends. Nothing plays if it can't be loaded. */
    public synchronized void playSound(Context context, Uri uri, MediaPlayer.OnCompletionListener listener) {
        // Releases the previous sound first, so at most one player exists at a time.
        release();
        player = MediaPlayer.create(context, uri);
        // create returns null when the sound can't be prepared; the field then stays null.
        if (player == null) return;
        player.setOnCompletionListener(listener);
        player.start();
    }

    public synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
