package com.lanrotor.lansatra.util;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.lanrotor.lansatra.base_view.util.statusbar.StatusNavUtils;

/**
 * Status bar colouring for light screens.
 */
public class StatusBarUtil {

    /** Paints the status bar with the colour resource and, from Android 6 on, draws its icons dark. */
    public static void StatusBarLightModeWithColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusNavUtils.setStatusIconColor(activity, true);
        }
    }
}
