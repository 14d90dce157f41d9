// Stand-in for Udesk's UdeskMessageManager (customer-service chat, an outside service). A local
// sender hands a message in with receive(sdkToken, notice): it counts as unread for that user and
// is passed to every method bound to event_OnNewMsgNotice.
package cn.udesk.messagemanager;

import cn.udesk.model.MsgNotice;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UdeskMessageManager {
    private static final UdeskMessageManager INSTANCE = new UdeskMessageManager();
    public final Event event_OnNewMsgNotice = new Event();
    private final Map<String, Integer> unread = new HashMap<>();

    public static UdeskMessageManager getInstance() {
        return INSTANCE;
    }

    public void receive(String sdkToken, MsgNotice notice) {
        synchronized (unread) {
            unread.put(sdkToken, unreadCount(sdkToken) + 1);
        }
        event_OnNewMsgNotice.invoke(notice);
    }

    public int unreadCount(String sdkToken) {
        synchronized (unread) {
            Integer count = unread.get(sdkToken);
            return count == null ? 0 : count;
        }
    }

    /** Clears one user's unread messages, or everyone's for null. */
    public void markRead(String sdkToken) {
        synchronized (unread) {
            if (sdkToken == null) {
                unread.clear();
            } else {
                unread.remove(sdkToken);
            }
        }
    }

    /** Public one-argument methods bound by name; each binding is kept once. */
    public static class Event {
        private final List<Object[]> bindings = new ArrayList<>();

        public synchronized void bind(Object target, String methodName) {
            for (Object[] b : bindings) {
                if (b[0] == target && b[1].equals(methodName)) {
                    return;
                }
            }
            bindings.add(new Object[]{target, methodName});
        }

        public void invoke(Object arg) {
            List<Object[]> now;
            synchronized (this) {
                now = new ArrayList<>(bindings);
            }
            for (Object[] b : now) {
                for (Method m : b[0].getClass().getMethods()) {
                    if (m.getName().equals(b[1]) && m.getParameterTypes().length == 1
                            && m.getParameterTypes()[0].isInstance(arg)) {
                        try {
                            m.invoke(b[0], arg);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
    }
}
