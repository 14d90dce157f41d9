package com.lanrotor.lansatra;

import android.app.Application;

import com.lanrotor.lansatra.util.InitUtil;
import com.orhanobut.hawk.Hawk;

/**
 * The application: Hawk first (the crash handler, DNS and session data use it), then the rest of
 * the start-up through InitUtil.
 */
public class LansaTraApp extends Application {

    /** Preference key of the user's consent to the agreement and privacy policy. */
    public static String KEY_AGREE_POLICY = "KEY_AGREE_POLICY";
    /** Set once the update check has run in this process. */
    public static boolean hasCheckVersion = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Hawk.init(this).build();
        InitUtil.initApp(this);
    }
}
