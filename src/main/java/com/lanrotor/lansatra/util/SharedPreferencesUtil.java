package com.lanrotor.lansatra.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's plain preferences file (flags read before Hawk data, such as the policy consent).
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "lansatra_prefs";

    /** Loads the preferences file, so later reads find it in memory. */
    public static void init(Context context) {
        prefs(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
