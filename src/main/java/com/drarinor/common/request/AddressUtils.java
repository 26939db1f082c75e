/*
 * Two helpers for checking a server: a blocking probe of a base URL's location endpoint with
 * five-second connect and read timeouts, and the MD5 hex digest of a file.
 */
package com.drarinor.common.request;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AddressUtils {
    private static final OkHttpClient PROBE = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build();

    /** Blocking probe: whether the API at baseUrl answers (an unauthenticated GET of commons/location). */
    public static boolean isUsableAddress(String baseUrl) {
        // Trailing slashes are stripped first, so a base ending in "//" and one with no slash give
        // the same path.
        String url = baseUrl.replaceAll("/+$", "") + "/api/client/society_v2/commons/location";
        try (Response response = PROBE.newCall(new Request.Builder().url(url).build()).execute()) {
            // Any 2xx status counts as usable; a failed connection, timeout or malformed URL lands
            // in the catch and gives false.
            return response.isSuccessful();
        } catch (Exception e) {
            return false;
        }
    }

    /** Lowercase hex MD5 of the file's bytes; "" for a missing or unreadable file. */
    public static String getMd5(File file) {
        if (file == null || !file.isFile()) return "";
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) md.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            // %02x keeps leading zeros, so each byte gives two digits and the result is always 32
            // characters.
            for (byte b : md.digest()) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
