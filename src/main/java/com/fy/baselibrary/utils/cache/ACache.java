package com.fy.baselibrary.utils.cache;

import com.fy.baselibrary.application.ioc.ConfigUtils;
import com.fy.baselibrary.utils.security.EncryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Small file cache: one file per key (the file name is the MD5 of the key, since keys contain "/").
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    /** Cache in the app's cache directory. */
    public static ACache get() {
        return get(new File(ConfigUtils.getAppCtx().getCacheDir(), "ACache"));
    }

    /** Cache in {@code dir}; throws when the directory cannot be created. */
    public static ACache get(File dir) {
        // An existing directory is reused; mkdirs also creates missing parents.
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IllegalStateException("can't make dirs in " + dir);
        return new ACache(dir);
    }

    private File file(String key) {
        // Same key, same file, so a second put for a key replaces the first.
        return new File(dir, EncryptUtils.getMD5(key));
    }

    public void put(String key, String value) {
        // FileOutputStream truncates, so a shorter value leaves no tail of the old one.
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            // A null value is stored as the text "null".
            out.write(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Write failures surface as an unchecked exception; callers don't get a boolean.
            throw new IllegalStateException(e);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    /** Stored text, or null when absent. */
    public String getAsString(String key) {
        File f = file(key);
        if (!f.isFile()) return null;
        try (FileInputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Read until end of stream (-1); a file of any length is read whole.
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** Stored int, -1 when absent or not a number. */
    public int getAsInt(String key) {
        try {
            // An absent key gives null here, which parseInt rejects with NumberFormatException, so
            // it also yields -1.
            return Integer.parseInt(getAsString(key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public boolean remove(String key) {
        // False when the key was never stored or the file can't be deleted.
        return file(key).delete();
    }
}
