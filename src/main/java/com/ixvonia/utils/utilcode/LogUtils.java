/*
 * Each public method picks a Log priority and a tag and hands the contents to log, which builds
 * one message and writes it with Log.println.
 */
package com.ixvonia.utils.utilcode;

import android.util.Log;

/**
 * Logs through android.util.Log. The plain methods tag the line with the calling class; the
 * *Tag methods take the tag first. The contents are joined with spaces.
 */
public final class LogUtils {
    private LogUtils() {
    }

    public static void v(Object... contents) {
        log(Log.VERBOSE, callerTag(), contents);
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, callerTag(), contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, callerTag(), contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, callerTag(), contents);
    }

    public static void vTag(String tag, Object... contents) {
        log(Log.VERBOSE, tag, contents);
    }

    public static void dTag(String tag, Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void iTag(String tag, Object... contents) {
        log(Log.INFO, tag, contents);
    }

    public static void wTag(String tag, Object... contents) {
        log(Log.WARN, tag, contents);
    }

    public static void eTag(String tag, Object... contents) {
        log(Log.ERROR, tag, contents);
    }

    private static String callerTag() {
        // Stack index 0 is callerTag, 1 is the public method such as d, 2 is the code that called
        // it; this holds only while callerTag is called straight from the public methods.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        String name = stack.length > 2 ? stack[2].getClassName() : "LogUtils";
        // Keeps the simple class name, e.g. com.example.MainActivity gives MainActivity; with no
        // dot, lastIndexOf gives -1 and the whole name is kept.
        name = name.substring(name.lastIndexOf('.') + 1);
        int inner = name.indexOf('$');
        // Strips inner and anonymous parts, so MainActivity$1 logs as MainActivity; the check
        // inner > 0 leaves a name starting with $ as it is.
        return inner > 0 ? name.substring(0, inner) : name;
    }

    private static void log(int priority, String tag, Object... contents) {
        StringBuilder sb = new StringBuilder();
        // A null varargs array, as from d((Object[]) null), logs an empty message.
        if (contents != null) {
            for (Object content : contents) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                // Throwables become their full stack trace with causes; null items become the text
                // "null" through String.valueOf.
                sb.append(content instanceof Throwable ? ThrowableUtils.getFullStackTrace((Throwable) content) : String.valueOf(content));
            }
        }
        // A null tag passed to the *Tag methods falls back to LogUtils.
        Log.println(priority, tag == null ? "LogUtils" : tag, sb.toString());
    }
}
