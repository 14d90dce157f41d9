package com.ixvonia.utils.utilcode;

import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class UriUtils {
    private UriUtils() {
    }

    /**
     * A content:// uri that other apps (camera) may write to, through the FileProvider that the
     * manifest declares with authority "<package>.utilcode.provider".
     */
    public static Uri file2Uri(File file) {
        if (file == null) {
            return null;
        }
        return FileProvider.getUriForFile(Utils.getApp(), Utils.getApp().getPackageName() + ".utilcode.provider", file);
    }
}
