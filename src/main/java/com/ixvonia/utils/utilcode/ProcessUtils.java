/*
 * Finds the name of the current process, with the platform call on Android 9 and later and a scan
 * of running processes before that.
 */
package com.ixvonia.utils.utilcode;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

public final class ProcessUtils {
    private ProcessUtils() {
    }

    /** Name of the process this code runs in, e.g. "com.lanrotor.lansatra:push". */
    public static String getCurrentProcessName() {
        // Application.getProcessName exists only from API 28, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
        // The running list can be null or lack this pid; then the loop finds nothing.
        if (infos != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Falls back to the package name, the main process's default name, so any process not
        // found in the list gets that name too.
        return Utils.getApp().getPackageName();
    }
}
