/*
 * Static shortcuts for resources, screen metrics and main-thread posting, each reached through the
 * application context held by ContextKeeper, so they can be called without an Activity at hand.
 */
package com.lanrotor.lansatra.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

import com.lanrotor.lansatra.model.util.ContextKeeper;

/**
 * Resources and the main thread, reached through the application context.
 */
public class UIUtils {
    /**
     * Built once on the main Looper, so post and postDelayed run their runnables on the UI thread,
     * whichever thread calls them.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return ContextKeeper.getAppCtx();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /** A dimension in whole pixels. */
    public static int getDimens(int dimenRes) {
        // getDimensionPixelSize rounds the value and makes any non-zero size at least one pixel.
        return getResources().getDimensionPixelSize(dimenRes);
    }

    public static int dp2px(int dp) {
        // Multiplies by the display density and rounds to the nearest pixel: 10dp at density 2.75
        // gives 27.5, which rounds to 28.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public static int getWindowWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }
}
