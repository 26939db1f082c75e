package com.fy.baselibrary.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fy.baselibrary.application.ioc.ConfigUtils;

/**
 * SharedPreferences wrapper. Every factory call returns a new agent whose writes accumulate in its
 * own editor until {@link #commit(boolean)}.
 */
public class SpfAgent {
    private static final String DEFAULT_NAME = "SpfAgent";
    private final SharedPreferences spf;
    /**
     * Null while nothing is pending; created on the first write and dropped on commit.
     */
    private SharedPreferences.Editor editor;

    private SpfAgent(String name) {
        spf = ConfigUtils.getAppCtx().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** Agent on the default file. */
    public static SpfAgent init() {
        return new SpfAgent(DEFAULT_NAME);
    }

    /** Agent on the file {@code name}; an empty name means the default file. */
    public static SpfAgent init(String name) {
        return new SpfAgent(TextUtils.isEmpty(name) ? DEFAULT_NAME : name);
    }

    /** Agent on a separately named file. */
    public static SpfAgent enableNewSpf(String name) {
        return init(name);
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) editor = spf.edit();
        return editor;
    }

    public SpfAgent saveString(String key, String value) { editor().putString(key, value); return this; }
    public SpfAgent saveInt(String key, int value) { editor().putInt(key, value); return this; }
    public SpfAgent saveLong(String key, long value) { editor().putLong(key, value); return this; }
    public SpfAgent saveBoolean(String key, boolean value) { editor().putBoolean(key, value); return this; }
    public SpfAgent remove(String key) { editor().remove(key); return this; }

    /** Removes {@code key} and writes at once. */
    public void remove(String key, boolean isSync) {
        // Also writes every other change still pending on this agent.
        remove(key).commit(isSync);
    }

    /** Clears the whole file and writes at once. */
    public void clear(boolean isSync) {
        // SharedPreferences applies clear before the other edits of the same batch, whatever the
        // call order, so saves queued earlier on this agent survive.
        editor().clear();
        commit(isSync);
    }

    /** Writes the pending changes: synchronously (commit) if {@code isSync}, else in the background (apply). */
    public void commit(boolean isSync) {
        // No pending writes means nothing to write, so commit before any save is a no-op.
        if (editor == null) return;
        // commit blocks the caller until written; apply returns at once and writes in the
        // background.
        if (isSync) editor.commit(); else editor.apply();
        // Dropping the editor makes the next save start a new batch.
        editor = null;
    }

    /** Stored string, "" when absent. */
    public String getString(String key) { return getString(key, ""); }
    public String getString(String key, String def) {
        String v = spf.getString(key, def);
        // Covers a caller passing a null def: the result is then null too.
        return v == null ? def : v;
    }
    /** Stored int, -1 when absent. */
    public int getInt(String key) { return spf.getInt(key, -1); }
    public int getInt(String key, int def) { return spf.getInt(key, def); }
    /**
     * 0 when absent, unlike getInt's -1.
     */
    public long getLong(String key) { return spf.getLong(key, 0L); }
    public boolean getBoolean(String key) { return spf.getBoolean(key, false); }
}
