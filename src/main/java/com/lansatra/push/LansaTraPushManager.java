package com.lansatra.push;

import android.text.TextUtils;

import com.amazonaws.services.pinpoint.model.ChannelType;
import com.lansatra.push.baidu.BaiduMessageListener;
import com.lansatra.push.bean.BaseMessage;
import com.lansatra.push.gcm.GoogleMessageListener;
import com.lansatra.push.util.LogUtil;
import com.lansatra.push.util.MessageUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Push state of the app: the channel in use (Baidu or GCM; none set counts as GCM), the token each
 * channel handed over, the token registered for delivery, and the listeners the receivers hand
 * messages and channel changes on to. The SDK has no call for push events, so the report* events
 * are logged on the device only.
 */
public class LansaTraPushManager {
    private static final LansaTraPushManager INSTANCE = new LansaTraPushManager();

    private final Config config = new Config();
    private final PinpointManager pinpointManager = new PinpointManager();
    private String baiduToken;
    private String googleToken;
    private final List<BaiduMessageListener> baiduMessageListeners = new CopyOnWriteArrayList<>();
    private final List<GoogleMessageListener> googleMessageListeners = new CopyOnWriteArrayList<>();
    private final List<PushMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<OnPushChannelStateChangeListener> channelStateListeners = new CopyOnWriteArrayList<>();

    public static LansaTraPushManager getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public PinpointManager getPinpointManager() {
        return pinpointManager;
    }

    public String getBaiduToken() {
        return baiduToken;
    }

    public void setBaiduToken(String baiduToken) {
        this.baiduToken = baiduToken;
    }

    public String getGoogleToken() {
        return googleToken;
    }

    public void setGoogleToken(String googleToken) {
        this.googleToken = googleToken;
    }

    public List<BaiduMessageListener> getBaiduMessageListeners() {
        return baiduMessageListeners;
    }

    public List<GoogleMessageListener> getGoogleMessageListeners() {
        return googleMessageListeners;
    }

    public List<OnPushChannelStateChangeListener> getOnPushChannelStateChangeListeners() {
        return channelStateListeners;
    }

    public void addBaiduListener(BaiduMessageListener listener) {
        baiduMessageListeners.add(listener);
    }

    public void addGcmListener(GoogleMessageListener listener) {
        googleMessageListeners.add(listener);
    }

    public void addMessageListener(PushMessageListener listener) {
        messageListeners.add(listener);
    }

    public void addPushChannelStateListener(OnPushChannelStateChangeListener listener) {
        channelStateListeners.add(listener);
    }

    /**
     * Hands a push body (the same on every channel) to the message listeners. The body is parsed
     * again for each listener; when parsing gives null, no listener hears of it.
     */
    public void dispatchMessage(String body) {
        for (PushMessageListener listener : messageListeners) {
            BaseMessage message = MessageUtil.getBaseMessage(body);
            if (message != null) {
                listener.onMessage(message);
            }
        }
    }

    /** Removes every listener of every kind. */
    public void removeAllPushMessageListener() {
        baiduMessageListeners.clear();
        googleMessageListeners.clear();
        messageListeners.clear();
        channelStateListeners.clear();
    }

    /**
     * Makes the channel the one in use. When that channel has already handed over its token, the
     * token is registered, the state listeners hear of it and true is returned; otherwise false,
     * and the channel's next bind or token refresh registers it.
     */
    public boolean switchPushChannel(ChannelType channelType) {
        config.channelType = channelType;
        String token = channelType == ChannelType.BAIDU ? baiduToken : googleToken;
        if (TextUtils.isEmpty(token)) {
            return false;
        }
        pinpointManager.getNotificationClient().registerDeviceToken(token);
        for (OnPushChannelStateChangeListener listener : channelStateListeners) {
            listener.onChange();
        }
        return true;
    }

    public void reportLoginEvent(String userCode, String imei, String customerId, String lastMessageId, String mvnoCode, String iso) {
        report("LOGIN", "userCode=" + userCode + " imei=" + imei + " customerId=" + customerId
                + " lastMessageId=" + lastMessageId + " mvnoCode=" + mvnoCode + " iso=" + iso);
    }

    public void reportOnlineEvent(String userCode, String imei, String customerId, String lastMessageId, String iso) {
        report("ONLINE", "userCode=" + userCode + " imei=" + imei + " customerId=" + customerId
                + " lastMessageId=" + lastMessageId + " iso=" + iso);
    }

    public void reportReceiptEvent(String userCode, String imei, String customerId, String lastMessageId) {
        report("RECEIPT", "userCode=" + userCode + " imei=" + imei + " customerId=" + customerId
                + " lastMessageId=" + lastMessageId);
    }

    public void reportLogoutEvent(String customerId) {
        report("LOGOUT", "customerId=" + customerId);
    }

    private void report(String event, String detail) {
        NotificationClient client = pinpointManager.getNotificationClient();
        LogUtil.d("push event " + event + " " + detail + " channel=" + client.getChannelType()
                + " token=" + client.getDeviceToken());
    }

    public interface OnPushChannelStateChangeListener {
        void onChange();
    }

    /** The configured channel; null until a channel is picked. */
    public static class Config {
        private ChannelType channelType;

        public ChannelType getChannelType() {
            return channelType;
        }
    }

    /** The delivery endpoint the device's token is registered with. */
    public class PinpointManager {
        private final NotificationClient notificationClient = new NotificationClient();

        public NotificationClient getNotificationClient() {
            return notificationClient;
        }
    }

    /** The registered token and the channel it belongs to. */
    public class NotificationClient {
        private String deviceToken;
        private ChannelType tokenChannel;

        public String getDeviceToken() {
            return deviceToken;
        }

        /** Registers the token for the channel in use. */
        public void registerDeviceToken(String token) {
            deviceToken = token;
            tokenChannel = config.channelType;
        }

        /** "BAIDU" or "GCM": the channel of the registered token, else the channel in use. */
        public String getChannelType() {
            ChannelType channel = deviceToken != null ? tokenChannel : config.channelType;
            return channel == ChannelType.BAIDU ? "BAIDU" : "GCM";
        }
    }
}
