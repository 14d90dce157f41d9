package com.ixvonia.utils.utilcode;

import android.os.Environment;

import java.io.File;

public final class PathUtils {
    private PathUtils() {
    }

    /** /storage/emulated/0/Android/data/<package>/files, or "" without external storage. */
    public static String getExternalAppFilesPath() {
        File dir = Utils.getApp().getExternalFilesDir(null);
        return dir == null ? "" : dir.getAbsolutePath();
    }

    /** /data/data/<package>/files */
    public static String getInternalAppFilesPath() {
        return Utils.getApp().getFilesDir().getAbsolutePath();
    }

    /** The external files path when external storage is mounted, else the internal one. */
    public static String getFilesPathExternalFirst() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String path = getExternalAppFilesPath();
            if (!path.isEmpty()) {
                return path;
            }
        }
        return getInternalAppFilesPath();
    }
}
