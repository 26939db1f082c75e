package com.fy.baselibrary.utils.security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 decoding.
 */
public class EncodeUtils {
    /** Base64 text decoded to a UTF-8 string; "" when the input is null or not Base64. */
    public static String base64Decode2String(String input) {
        if (input == null) return "";
        // Base64.DEFAULT accepts line breaks; bad padding or characters throw
        // IllegalArgumentException, which becomes "".
        try {
            return new String(Base64.decode(input, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
