package com.lanrotor.lansatra.util;

import com.lanrotor.lansatra.model.util.UserDataManager;

/**
 * Ends the user's session on this device: the saved login and session data are cleared, so the
 * next start asks for a login again.
 */
public class AppLogoutUtil {

    public static void appLogout() {
        UserDataManager.getInstance().cleanLoginData();
        UserDataManager.destroy();
    }
}
