// Stand-in for Udesk's UdeskSDKManager (customer-service chat, an outside service no registry
// serves). No chat screen opens and no chat runs, so nothing is unread.
package cn.udesk;

import android.content.Context;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {
    public static String domain;
    public static String app_Key;
    public static String app_Id;
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
    }

    public void logoutUdesk() {
    }

    public int getCurrentConnectUnReadMsgCount(Context context, String sdkToken) {
        return 0;
    }
}
