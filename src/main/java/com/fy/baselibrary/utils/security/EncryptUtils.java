package com.fy.baselibrary.utils.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hashing and decryption.
 */
public class EncryptUtils {

    /** MD5 of the UTF-8 bytes of {@code str}, as upper-case hex. */
    public static String getMD5(String str) {
        try {
            // A null str throws NullPointerException; only NoSuchAlgorithmException is caught.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            // b & 0xff makes the byte non-negative and %02X keeps leading zeros: 0x0A becomes
            // "0A", so 16 bytes give 32 characters.
            for (byte b : digest) sb.append(String.format("%02X", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES/ECB/PKCS5Padding decryption of Base64 {@code data} with the UTF-8 bytes of {@code key}
     * (16, 24 or 32 characters); the plain text as UTF-8, or "" on any failure.
     */
    public static String decrypt(String key, String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Null key or data, a wrong key length, bad Base64 and bad padding all end here;
            // callers cannot tell failure from empty plain text.
            return "";
        }
    }
}
