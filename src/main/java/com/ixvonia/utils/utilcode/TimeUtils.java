/*
 * Formats the current time with the device's default locale and time zone.
 */
package com.ixvonia.utils.utilcode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    private TimeUtils() {
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowString() {
        // A new SimpleDateFormat per call avoids sharing that class, which is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }
}
