/*
 * Thin wrappers that pass the app version name and the network connectivity check through to
 * library helpers.
 */
package com.lanrotor.lansatra.util;

import android.content.Context;

import com.ixvonia.glocalmesdk.common.util.WifiUtil;
import com.ixvonia.utils.utilcode.AppUtils;

/**
 * App version and network state.
 */
public class AppUtil {

    public static String getVersionName(Context context) {
        return AppUtils.getAppVersionName();
    }

    public static boolean isNetworkConnected(Context context) {
        return WifiUtil.isNetworkConnected(context);
    }

    /** The same check as isNetworkConnected. */
    public static boolean isNetworkStateConnected(Context context) {
        // Delegates instead of repeating the library call, so both names always give the same
        // answer.
        return isNetworkConnected(context);
    }
}
