/*
 * Routes the network layer's logging. i and e go to customLogger when the app has set that public
 * static field, else to android.util.Log. Only those two levels are forwarded here.
 */
package com.ixvonia.glocalmesdk.common.http.utils;

import android.util.Log;

/** Log of the SDK's network layer: to customLogger when the app set one, else to android.util.Log. */
public class HttpLog {
    public static CustomLogger customLogger;

    public static void i(String tag, String msg) {
        if (customLogger != null) {
            customLogger.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (customLogger != null) {
            customLogger.e(tag, msg, tr);
        } else {
            Log.e(tag, msg, tr);
        }
    }

    /**
     * Mirrors android.util.Log's methods. HttpLog calls only i(tag, msg) and e(tag, msg, tr).
     */
    public interface CustomLogger {
        void v(String tag, String msg);

        void v(String tag, String msg, Throwable tr);

        void d(String tag, String msg);

        void d(String tag, String msg, Throwable tr);

        void i(String tag, String msg);

        void i(String tag, String msg, Throwable tr);

        void w(String tag, String msg);

        void w(String tag, String msg, Throwable tr);

        void w(String tag, Throwable tr);

        void e(String tag, String msg);

        void e(String tag, String msg, Throwable tr);

        void wtf(String tag, String msg);

        void wtf(String tag, String msg, Throwable tr);

        void wtf(String tag, Throwable tr);
    }
}
