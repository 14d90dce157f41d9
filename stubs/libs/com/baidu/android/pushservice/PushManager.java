// Stand-in for Baidu push's PushManager (a cloud service no registry serves). Binding makes a
// local user id and channel id once and reports them to the app's receiver by broadcast, as the
// service would; deliverMessage lets a local sender hand a pass-through message to the app.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    private static final String PREFS = "baidu_push";

    public static boolean isPushEnabled(Context context) {
        return prefs(context).getBoolean("enabled", false);
    }

    /** Binds this device and broadcasts the result (error code 0) to the app's receiver. */
    public static void startWork(Context context, int loginType, String apiKey) {
        prefs(context).edit().putBoolean("enabled", true).apply();
        Intent intent = result(context, PushMessageReceiver.METHOD_BIND)
                .putExtra("appid", apiKey)
                .putExtra("user_id", id(context, "user_id"))
                .putExtra("channel_id", id(context, "channel_id"));
        context.sendBroadcast(intent);
    }

    /** Unbinds this device and broadcasts the result to the app's receiver. */
    public static void stopWork(Context context) {
        prefs(context).edit().putBoolean("enabled", false).apply();
        context.sendBroadcast(result(context, PushMessageReceiver.METHOD_UNBIND));
    }

    /** Hands a pass-through message to the app's receiver; only a bound device gets it. */
    public static void deliverMessage(Context context, String message, String customContentString) {
        if (isPushEnabled(context)) {
            context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE)
                    .setPackage(context.getPackageName())
                    .putExtra("message_string", message)
                    .putExtra("custom_content", customContentString));
        }
    }

    private static Intent result(Context context, String method) {
        return new Intent(PushMessageReceiver.ACTION_RECEIVE)
                .setPackage(context.getPackageName())
                .putExtra("method", method)
                .putExtra("error_code", 0)
                .putExtra("request_id", Long.toString(System.currentTimeMillis()));
    }

    /** An id made on first use and kept for this installation. */
    private static String id(Context context, String key) {
        String id = prefs(context).getString(key, null);
        if (id == null) {
            id = Long.toString(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
            prefs(context).edit().putString(key, id).apply();
        }
        return id;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
