/*
 * Handles Baidu push service callbacks and connects them to the LansaTraPushManager singleton. On
 * a successful bind, a token is built from userId and channelId, cached on the manager and, if
 * Baidu is the configured channel, registered with the Pinpoint notification client. After that,
 * Baidu message listeners and channel-state listeners are told about the bind. In onMessage,
 * listeners get the raw payload first, then the JSON payload is parsed and its body is dispatched
 * through the manager. The notification and tag callbacks only log.
 */
package com.lansatra.push.baidu;

import android.content.Context;
import android.text.TextUtils;

import com.amazonaws.services.pinpoint.model.ChannelType;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.lansatra.push.LansaTraPushManager;
import com.lansatra.push.bean.PushMessage;
import com.lansatra.push.util.LogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduPushMessageReceiver extends PushMessageReceiver {

    public static final String TAG = "BaiduPushMessageReceiver";

    /**
     * Runs three steps, each in its own try block: token handling, then Baidu listeners, then
     * channel-state listeners. If one step throws, the later steps still run, so listeners are
     * called even when token registration fails.
     */
    @Override
    public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        LogUtil.d(responseString);

        try {
            if (errorCode == 0) {
                LogUtil.d(TAG, "绑定成功");
                // Building this log line already calls the Pinpoint notification client. If the
                // manager or its Pinpoint manager is not ready, the exception skips token caching
                // and registration but not the listener steps below.
                responseString = "onBind succ errorCode=" + errorCode + " appid="
                        + appid + " userId=" + userId + " channelId=" + channelId
                        + " requestId=" + requestId + " pinpoint token " + LansaTraPushManager.getInstance().getPinpointManager().getNotificationClient().getDeviceToken();
                LogUtil.d(TAG, responseString);
                // The token is only set when both parts are present. For example, userId "u1" and
                // channelId "c9" give the token "u1:c9". A bind that reports success but lacks
                // either part caches nothing.
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(channelId)) {
                    // Baidu token is composed as "userId:channelId"
                    String newToken = userId + ":" + channelId;
                    LansaTraPushManager.getInstance().setBaiduToken(newToken);

                    // The Baidu token is always cached, but it is only handed to Pinpoint when
                    // Baidu is the active channel. This keeps a token from another channel from
                    // being replaced.
                    if (LansaTraPushManager.getInstance().getConfig().getChannelType() == ChannelType.BAIDU) {
                        LogUtil.d(TAG, "getDeviceToken();" + LansaTraPushManager.getInstance().getPinpointManager().getNotificationClient().getDeviceToken());
                        LansaTraPushManager.getInstance().getPinpointManager().getNotificationClient().registerDeviceToken(newToken);
                        LogUtil.d(TAG, newToken);
                        LogUtil.d(TAG, " LansaTraPushManager.getInstance().getPinpointManager().getNotificationClient().registerDeviceToken(baiduToken);");
                    }

                }

            } else {
                LogUtil.d(TAG, "onBind baidu push bind failed responseString:" + responseString);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e);
        }
        try {
            // Listeners are called whatever the errorCode is, so they also see failed binds.
            List<BaiduMessageListener> listeners = LansaTraPushManager.getInstance().getBaiduMessageListeners();
            if (listeners.size() != 0) {
                for (BaiduMessageListener listener : listeners) {
                    listener.onBind(context, errorCode, appid, userId, channelId, requestId);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e);
        }
        try {
            // Channel-state listeners are told whenever the configured channel is Baidu. This does
            // not depend on errorCode, so a failed bind also triggers onChange.
            if (LansaTraPushManager.getInstance().getConfig().getChannelType() == ChannelType.BAIDU) {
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

    /**
     * Pass-through messages arrive here. Every Baidu listener gets the raw message and custom
     * content before any parsing is done.
     */
    @Override
    public void onMessage(Context context, String message, String customContentString) {
        String messageString = "透传消息 onMessage=\"" + message
                + "\" customContentString=" + customContentString;
        LogUtil.d(TAG, messageString);
        List<BaiduMessageListener> listeners = LansaTraPushManager.getInstance().getBaiduMessageListeners();
        if (listeners.size() != 0) {
            for (BaiduMessageListener listener : listeners) {
                listener.onMessage(context, message, customContentString);

            }
        }
        try {
            // A null or empty payload is not parsed or dispatched, but the listeners above have
            // already received it.
            if (!TextUtils.isEmpty(message)) {
                PushMessage pushMessage = getPushMsg(message);
                if (pushMessage != null) {
                    LogUtil.d(TAG, pushMessage.toString());
                    // Only the body goes to dispatchMessage; the title appears only in the log
                    // line. A payload without the body key is still dispatched, with the body left
                    // unset.
                    LansaTraPushManager.getInstance().dispatchMessage(pushMessage.getBody());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e);
        }

    }

    /**
     * Arrival and click of notifications are only logged. Neither is forwarded to listeners or to
     * the manager.
     */
    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "通知到达 onNotificationArrived  title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContentString;
        LogUtil.d(TAG, notifyString);

    }

    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "通知点击 onNotificationClicked title=\"" + title
                + "\" description=\"" + description + "\" customContent="
                + customContentString;
        LogUtil.d(TAG, notifyString);

    }

    /**
     * The tag callbacks (set, delete, list) only log their results and forward nothing.
     */
    @Override
    public void onSetTags(Context context, int errorCode, List<String> sucessTags,
                          List<String> failTags, String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " successTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;

        LogUtil.d(TAG, responseString);
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> sucessTags,
                          List<String> failTags, String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " successTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        LogUtil.d(TAG, responseString);
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        LogUtil.d(TAG, responseString);

    }

    /**
     * Forwards the unbind to Baidu listeners whatever the errorCode is. It does not clear the
     * cached Baidu token or notify channel-state listeners.
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        LogUtil.d(TAG, responseString);

        if (errorCode == 0) {
            LogUtil.d(TAG, "解绑成功");
        }
        try {
            List<BaiduMessageListener> listeners = LansaTraPushManager.getInstance().getBaiduMessageListeners();
            if (listeners.size() != 0) {
                for (BaiduMessageListener listener : listeners) {
                    listener.onUnbind(context, errorCode, requestId);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d(e);
        }
    }

    /**
     * Expects a flat JSON object with dotted key names. For example,
     * {"pinpoint.notification.title":"Hi","pinpoint.notification.body":"Hello"} gives title "Hi"
     * and body "Hello". A missing key leaves that field unset. Null input or malformed JSON
     * returns null, which makes onMessage skip dispatch.
     */
    private PushMessage getPushMsg(String message) {
        if (message == null) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(message);
            PushMessage pushMessage = new PushMessage();
            if (jsonObject.has("pinpoint.notification.title")) {
                pushMessage.setTitle(jsonObject.getString("pinpoint.notification.title"));
            }
            if (jsonObject.has("pinpoint.notification.body")) {
                pushMessage.setBody(jsonObject.getString("pinpoint.notification.body"));
            }
            return pushMessage;
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.d(e);
        }

        return null;
    }


}
