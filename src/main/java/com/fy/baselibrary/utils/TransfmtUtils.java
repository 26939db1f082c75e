package com.fy.baselibrary.utils;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Number formatting.
 */
public class TransfmtUtils {

    /** Human readable size, e.g. "512 B", "1.2 KB", "3.4 MB". */
    public static String convertFileSize(long size) {
        // Negative sizes also take this branch, e.g. -5 gives "-5 B".
        if (size < 1024) return size + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double v = size;
        int i = -1;
        // Divides until below 1024 or at TB: 1536 gives 1.5 KB, 1048576 gives 1.0 MB, and 1024 TB
        // stays "1024.0 TB".
        while (v >= 1024 && i < units.length - 1) {
            v /= 1024;
            i++;
        }
        // Locale.US keeps the decimal separator a dot whatever the device language.
        return String.format(Locale.US, "%.1f %s", v, units[i]);
    }

    /** Formats {@code value} with a DecimalFormat {@code pattern} such as "##0.0". */
    public static String formatDecimal(double value, String pattern) {
        // Uses the default locale's symbols, so the separator may be a comma.
        return new DecimalFormat(pattern).format(value);
    }
}
