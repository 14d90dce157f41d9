// Stand-in for Baidu push's PushMessageReceiver (served by no registry). PushManager of this
// stand-in sends the broadcasts; onReceive hands each one to the matching callback.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    /** Bind and unbind results; the manifest registers the app's receiver for both actions. */
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    /** Pass-through messages. */
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    static final String METHOD_BIND = "method_bind";
    static final String METHOD_UNBIND = "method_unbind";

    @Override
    public void onReceive(Context context, Intent intent) {
        // This stub dispatches only pass-through messages and bind or unbind results, so the
        // notification and tag callbacks are never called from here, unlike the Baidu SDK, which
        // delivers those as well.
        if (ACTION_MESSAGE.equals(intent.getAction())) {
            onMessage(context, intent.getStringExtra("message_string"), intent.getStringExtra("custom_content"));
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            int errorCode = intent.getIntExtra("error_code", 0);
            String requestId = intent.getStringExtra("request_id");
            if (METHOD_BIND.equals(intent.getStringExtra("method"))) {
                onBind(context, errorCode, intent.getStringExtra("appid"), intent.getStringExtra("user_id"),
                        intent.getStringExtra("channel_id"), requestId);
            } else if (METHOD_UNBIND.equals(intent.getStringExtra("method"))) {
                onUnbind(context, errorCode, requestId);
            }
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onMessage(Context context, String message, String customContentString);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContentString);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);
}
