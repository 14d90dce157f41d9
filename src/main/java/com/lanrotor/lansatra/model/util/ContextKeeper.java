package com.lanrotor.lansatra.model.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

/**
 * Holds the application context for code that has none of its own.
 */
public class ContextKeeper {
    private static Application sApplication;
    private static Typeface sTypefaceDIN;

    public static void keepApplicationContext(Application application) {
        sApplication = application;
    }

    public static Context getAppCtx() {
        return sApplication;
    }

    /** The narrow face used for amounts; the platform's condensed sans-serif stands in for DIN. */
    public static Typeface getTypefaceDIN() {
        if (sTypefaceDIN == null) {
            sTypefaceDIN = Typeface.create("sans-serif-condensed", Typeface.BOLD);
        }
        return sTypefaceDIN;
    }
}
