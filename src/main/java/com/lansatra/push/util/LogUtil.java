/*
 * Writes debug lines to the Android log, under the module's own tag unless a caller passes one; a
 * throwable is logged as its full stack trace text.
 */
package com.lansatra.push.util;

import android.util.Log;

/**
 * Debug log of the push module.
 */
public class LogUtil {
    private static final String TAG = "LansaTraPush";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(Throwable throwable) {
        Log.d(TAG, Log.getStackTraceString(throwable));
    }
}
