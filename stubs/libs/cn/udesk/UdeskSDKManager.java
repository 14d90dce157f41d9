// Stand-in for Udesk's UdeskSDKManager (customer-service chat, an outside service no registry
// serves). No chat screen opens; unread counts come from messages handed to UdeskMessageManager.
package cn.udesk;

import android.content.Context;

import cn.udesk.config.UdeskConfig;
import cn.udesk.messagemanager.UdeskMessageManager;

public class UdeskSDKManager {
    public static String domain;
    public static String app_Key;
    public static String app_Id;
    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    /** Opens no screen; the user's messages count as read from here on. */
    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        UdeskMessageManager.getInstance().markRead(sdkToken);
    }

    /** Forgets every user's unread messages. */
    public void logoutUdesk() {
        UdeskMessageManager.getInstance().markRead(null);
    }

    public int getCurrentConnectUnReadMsgCount(Context context, String sdkToken) {
        return UdeskMessageManager.getInstance().unreadCount(sdkToken);
    }
}
