/*
 * Handles Firebase token refreshes. The current instance token is read and cached on
 * LansaTraPushManager. It is registered with the Pinpoint notification client when the configured
 * channel type is GCM or unset. After that, Google message listeners and, under the same channel
 * condition, channel-state listeners are notified. Each of the three steps has its own try block,
 * so a failure in one does not stop the later ones.
 */
package com.lansatra.push.gcm;

import android.text.TextUtils;

import com.amazonaws.services.pinpoint.model.ChannelType;
import com.lansatra.push.LansaTraPushManager;
import com.lansatra.push.util.LogUtil;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.List;

/**
 * 接收 Firebase 令牌更新
 */
public class GoogleFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static String TAG = "GoogleFirebaseInstanceIDService";

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // Returns before reading the token when the manager has no config yet, so such a refresh
        // is neither cached nor registered here.
        if (LansaTraPushManager.getInstance().getConfig() == null) {
            return;
        }
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        LogUtil.d(TAG, "Refreshed token: " + refreshedToken);
        // A null or empty token skips all three steps, so no listener hears about that refresh.
        if (!TextUtils.isEmpty(refreshedToken)) {
            try {
                LansaTraPushManager.getInstance().setGoogleToken(refreshedToken);
                // An unset channel type is treated like GCM, so the Firebase token is registered
                // unless some other channel is configured.
                if (LansaTraPushManager.getInstance().getConfig().getChannelType() == null ||
                        LansaTraPushManager.getInstance().getConfig().getChannelType() == ChannelType.GCM) {
                    LansaTraPushManager.getInstance().getPinpointManager().getNotificationClient().registerDeviceToken(refreshedToken);
                }

            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(e);
            }
            try {
                // The listeners are notified after the registration attempt, even if that attempt
                // threw. Unlike the state-change step, this one does not depend on the channel
                // type.
                List<GoogleMessageListener> listeners = LansaTraPushManager.getInstance().getGoogleMessageListeners();
                if (listeners.size() != 0) {
                    for (GoogleMessageListener listener : listeners) {
                        listener.onTokenRefresh();

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(e);
            }
            try {
                if (LansaTraPushManager.getInstance().getConfig().getChannelType() == null ||
                        LansaTraPushManager.getInstance().getConfig().getChannelType() == ChannelType.GCM) {
                    List<LansaTraPushManager.OnPushChannelStateChangeListener> pushChannelStateChangeListeners = LansaTraPushManager.getInstance().getOnPushChannelStateChangeListeners();
                    if (pushChannelStateChangeListeners != null && pushChannelStateChangeListeners.size() != 0) {
                        for (LansaTraPushManager.OnPushChannelStateChangeListener pushChannelStateChangeListener : pushChannelStateChangeListeners) {
                            pushChannelStateChangeListener.onChange();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.d(e);
            }

        }
    }
}
