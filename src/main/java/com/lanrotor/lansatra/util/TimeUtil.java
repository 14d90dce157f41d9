package com.lanrotor.lansatra.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time constants and formatting.
 */
public class TimeUtil {
    public static final long ONE_HOUR = 60 * 60 * 1000L;
    private static final long ONE_DAY = 24 * ONE_HOUR;

    public static String long2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** The moment the given number of days after a start time, e.g. a package's last day to activate. */
    public static long getNextDaysTimeInMillis(long startMillis, long days) {
        return startMillis + days * ONE_DAY;
    }
}
