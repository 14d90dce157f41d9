package com.lanrotor.lansatra.base_view.util.statusbar;

import android.app.Activity;
import android.view.View;

/**
 * Status bar helpers.
 */
public class StatusNavUtils {

    /**
     * Dark icons (for a light status bar) when dark is true, light icons otherwise.
     */
    public static void setStatusIconColor(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
