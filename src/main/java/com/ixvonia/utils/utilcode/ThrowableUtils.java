package com.ixvonia.utils.utilcode;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    /** The throwable's stack trace with its causes, as printStackTrace writes it. */
    public static String getFullStackTrace(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
