package com.lansatra.push.baidu;

import android.content.Context;

/**
 * Receives what Baidu push reports: bind and unbind results and pass-through messages.
 */
public interface BaiduMessageListener {
    void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    void onMessage(Context context, String message, String customContentString);

    void onUnbind(Context context, int errorCode, String requestId);
}
