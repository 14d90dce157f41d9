package com.ixvonia.utils.utilcode;

import android.content.pm.PackageManager;

public final class AppUtils {
    private AppUtils() {
    }

    /** versionName of this app's package, or "" when it can't be read. */
    public static String getAppVersionName() {
        try {
            String name = Utils.getApp().getPackageManager()
                    .getPackageInfo(Utils.getApp().getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
