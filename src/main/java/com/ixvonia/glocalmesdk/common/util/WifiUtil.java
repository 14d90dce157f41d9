package com.ixvonia.glocalmesdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** State of the phone's network connections. */
public class WifiUtil {

    /** State of the network of the given ConnectivityManager.TYPE_*; UNKNOWN when there is none. */
    public static NetworkInfo.State getNetworkState(Context context, int networkType) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getNetworkInfo(networkType);
        return info == null ? NetworkInfo.State.UNKNOWN : info.getState();
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
