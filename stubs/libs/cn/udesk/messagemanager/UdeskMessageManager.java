// Stand-in for Udesk's UdeskMessageManager (customer-service chat, an outside service). No chat
// runs here, so no message arrives and no bound method is ever called.
package cn.udesk.messagemanager;

public class UdeskMessageManager {
    private static final UdeskMessageManager INSTANCE = new UdeskMessageManager();
    public final Event event_OnNewMsgNotice = new Event();

    public static UdeskMessageManager getInstance() {
        return INSTANCE;
    }

    public static class Event {
        public void bind(Object target, String methodName) {
        }
    }
}
