package com.fy.baselibrary.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing in the device time zone.
 */
public class TimeUtils {

    /** Formats epoch milliseconds with {@code pattern}. */
    public static String Long2DataString(long millis, String pattern) {
        // Uses the device time zone, so 0 with "yyyy" gives "1970" in UTC but "1969" in a zone
        // behind UTC.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** Parses {@code time} with {@code pattern} into epoch milliseconds; 0 when null or unparsable. */
    public static long timeString2long(String time, String pattern) {
        if (TextUtils.isEmpty(time)) return 0;
        try {
            // A fresh SimpleDateFormat per call because instances are not thread-safe; parsing
            // uses the device time zone.
            Date d = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
            // Parse reads only as much of the text as the pattern needs, so trailing characters
            // after a match are ignored rather than giving 0.
            return d == null ? 0 : d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
