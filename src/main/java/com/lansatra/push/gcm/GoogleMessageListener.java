package com.lansatra.push.gcm;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Receives Firebase messages and token refreshes.
 */
public interface GoogleMessageListener {
    void onMessageReceived(RemoteMessage message);

    void onTokenRefresh();
}
