package com.ixvonia.glocalmesdk.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** Version of the app itself. */
public class AppVersionUtil {

    /** versionCode of the app's package, or 0 when it can't be read. */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
