package com.lanrotor.lansatra.view.newscenter;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Push helpers.
 */
public class PushUtils {
    private static final String GMS_PACKAGE = "com.google.android.gms";

    /** Whether Google Play services are installed, which Firebase (GCM) delivery needs. */
    public static boolean hasGooglePlayServices(Context context) {
        try {
            context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
