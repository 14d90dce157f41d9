package com.lansatra.push;

import com.lansatra.push.bean.BaseMessage;

/**
 * Receives the app's push messages, whichever channel carried them.
 */
public interface PushMessageListener {
    void onMessage(BaseMessage message);
}
