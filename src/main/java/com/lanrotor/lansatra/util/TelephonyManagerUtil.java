package com.lanrotor.lansatra.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * The country of the mobile network the phone is on.
 */
public class TelephonyManagerUtil {

    /** ISO 3166 alpha-2 code in upper case, e.g. "CN"; empty when no network is known. */
    public static String getNetworkCountryIsotoUpperCase(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = manager == null ? null : manager.getNetworkCountryIso();
        return iso == null ? "" : iso.toUpperCase(Locale.US);
    }
}
