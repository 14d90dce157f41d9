// Stand-in for Mars xlog's Log (its native log engine can't be had here). Lines go straight to
// android.util.Log; the stand-in keeps no file buffer, so flush and close have nothing to do.
package com.tencent.mars.xlog;

public class Log {

    public static void v(String tag, String msg) {
        android.util.Log.println(android.util.Log.VERBOSE, tag, msg);
    }

    public static void v(String tag, String format, Object... args) {
        v(tag, format(format, args));
    }

    public static void d(String tag, String msg) {
        android.util.Log.println(android.util.Log.DEBUG, tag, msg);
    }

    public static void d(String tag, String format, Object... args) {
        d(tag, format(format, args));
    }

    public static void i(String tag, String msg) {
        android.util.Log.println(android.util.Log.INFO, tag, msg);
    }

    public static void i(String tag, String format, Object... args) {
        i(tag, format(format, args));
    }

    public static void w(String tag, String msg) {
        android.util.Log.println(android.util.Log.WARN, tag, msg);
    }

    public static void w(String tag, String format, Object... args) {
        w(tag, format(format, args));
    }

    public static void e(String tag, String msg) {
        android.util.Log.println(android.util.Log.ERROR, tag, msg);
    }

    public static void e(String tag, String format, Object... args) {
        e(tag, format(format, args));
    }

    /** Fatal. */
    public static void f(String tag, String msg) {
        android.util.Log.println(android.util.Log.ASSERT, tag, msg);
    }

    public static void f(String tag, String format, Object... args) {
        f(tag, format(format, args));
    }

    public static void appenderFlush(boolean isSync) {
    }

    public static void appenderClose() {
    }

    /** Without arguments the text is taken as it is, so a lone '%' does no harm. */
    private static String format(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }
}
