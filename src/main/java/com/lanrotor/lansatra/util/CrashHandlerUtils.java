package com.lanrotor.lansatra.util;

import android.app.Application;
import android.util.Log;

import com.orhanobut.hawk.Hawk;

/**
 * Keeps the stack trace of an uncaught exception in Hawk, where SplashPresenter logs it on the
 * next start, then lets the previous handler end the process.
 */
public class CrashHandlerUtils implements Thread.UncaughtExceptionHandler {
    private static final CrashHandlerUtils INSTANCE = new CrashHandlerUtils();
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static CrashHandlerUtils getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Hawk.put("KEY_STRING_EXCEPTION_LOG", Log.getStackTraceString(throwable));
        Hawk.put("KEY_BOOLEAN_LOG_NEED_TO_SHOW", true);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
