/*
 * init stores the Application and registers lifecycle callbacks that point a weak reference at the
 * latest created or resumed activity and clear it when that activity is destroyed; getApp and
 * getTopActivity read this static state.
 */
package com.ixvonia.utils.utilcode;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Holds the Application for the other utilities and follows the activity in front, so that
 * ActivityUtils can start screens from it.
 */
public final class Utils {
    /**
     * Null until init runs; every utility that calls getApp needs init to have been called first.
     */
    private static Application sApp;
    /**
     * Weak so a closed activity can be garbage collected; starts as an empty reference, not null,
     * so get() can always be called.
     */
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);

    private Utils() {
    }

    public static void init(Application app) {
        // A repeat call with the same app does nothing, which keeps the callbacks from being
        // registered twice; a different app replaces sApp and gets its own callbacks.
        if (app == null || sApp == app) {
            return;
        }
        sApp = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Tracked at creation too, so a new activity counts as top before its first
                // resume.
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume moves the reference back to an activity that returns to the front after
                // another one closes.
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Clears only when the destroyed activity is the tracked one; destroying a
                // background activity leaves the top as it is.
                if (sTopActivity.get() == activity) {
                    sTopActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public static Application getApp() {
        return sApp;
    }

    /** The activity last created or resumed and not yet destroyed, or null. */
    static Activity getTopActivity() {
        Activity activity = sTopActivity.get();
        // A finishing activity counts as absent, so ActivityUtils then starts screens from the
        // Application.
        return activity == null || activity.isFinishing() ? null : activity;
    }
}
