// Stand-in for the leo618 zip helper (com.leo618.zip.ZipManager), handing on to zip4j.
// unzip runs on the caller's thread and calls back before it returns: callers read the outcome
// right after the call.
package com.leo618.zip;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ZipManager {
    private ZipManager() {
    }

    /** Cheap check of the local-file-header signature; false for a missing or non-zip file. */
    public static boolean isArchiveFile(File file) {
        if (file == null || !file.isFile()) return false;
        byte[] b = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            return in.read(b) == 4 && b[0] == 'P' && b[1] == 'K' && b[2] == 3 && b[3] == 4;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isEncrypted(String zipPath) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            return zip.isEncrypted();
        } catch (Exception e) {
            return false;
        }
    }

    /** Extracts everything into destDir, overwriting; onFinish(false) on a wrong password or a bad archive. */
    public static void unzip(String zipPath, String destDir, String password, IZipCallback callback) {
        // Unlike the leo618 helper, which extracts on a worker thread and posts progress to the
        // main thread, everything here runs synchronously.
        if (callback != null) callback.onStart();
        boolean ok;
        try (ZipFile zip = open(zipPath, password)) {
            zip.extractAll(destDir);
            ok = true;
        } catch (Exception e) {
            ok = false;
        }
        if (callback != null) {
            if (ok) callback.onProgress(100);
            callback.onFinish(ok);
        }
    }

    /** The archive's entries, or an empty list on any error. */
    public static List<FileHeader> getFileList(String zipPath, String password) {
        try (ZipFile zip = open(zipPath, password)) {
            return new ArrayList<>(zip.getFileHeaders());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    private static ZipFile open(String zipPath, String password) {
        return password == null || password.isEmpty() ? new ZipFile(zipPath) : new ZipFile(zipPath, password.toCharArray());
    }
}
