/*
 * Lazily created singleton over one private SharedPreferences file; Utils.init must have run
 * before the first getInstance, since the constructor reads Utils.getApp.
 */
package com.ixvonia.utils.utilcode;

import android.content.Context;
import android.content.SharedPreferences;

/** Shared preferences in the file "spUtils". */
public final class SPUtils {
    private static SPUtils sInstance;
    private final SharedPreferences sp;

    private SPUtils() {
        sp = Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    /**
     * synchronized keeps two threads from building two instances on the first call.
     */
    public static synchronized SPUtils getInstance() {
        if (sInstance == null) {
            sInstance = new SPUtils();
        }
        return sInstance;
    }

    /** The stored value, or "" when none is stored. */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void put(String key, String value) {
        // apply writes to disk in the background; a getString right after already sees the new
        // value from memory.
        sp.edit().putString(key, value).apply();
    }
}
