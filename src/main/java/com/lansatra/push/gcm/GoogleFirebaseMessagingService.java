package com.lansatra.push.gcm;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.lansatra.push.LansaTraPushManager;
import com.lansatra.push.util.LogUtil;

/**
 * Receives Firebase messages. It forwards them to the Google listeners and, with the body that a
 * Baidu pass-through message carries under the same key, to the generic PushMessageListeners.
 */
public class GoogleFirebaseMessagingService extends FirebaseMessagingService {
    private static String TAG = "GoogleFirebaseMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        LogUtil.d(TAG, "onMessageReceived " + message.getData());
        try {
            for (GoogleMessageListener listener : LansaTraPushManager.getInstance().getGoogleMessageListeners()) {
                listener.onMessageReceived(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e);
        }
        try {
            LansaTraPushManager.getInstance().dispatchMessage(message.getData().get("pinpoint.notification.body"));
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e);
        }
    }
}
