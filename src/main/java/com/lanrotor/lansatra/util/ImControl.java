/*
 * Opens the customer-service web chat by starting OnlineCustomActivity with the service URL and a
 * localized title; a null context does nothing.
 */
package com.lanrotor.lansatra.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanrotor.lansatra.AppConfigConstants;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.view.webview.OnlineCustomActivity;

/**
 * Customer service: the web chat opens in OnlineCustomActivity.
 */
public class ImControl {
    private static final ImControl INSTANCE = new ImControl();

    public static ImControl getInstance() {
        return INSTANCE;
    }

    public void gotoChatActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, OnlineCustomActivity.class);
        intent.putExtra("KEY_URL", AppConfigConstants.ONLINE_SERVICE_URL);
        intent.putExtra("KEY_WEB_TITLE", context.getString(R.string.contact_service));
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs FLAG_ACTIVITY_NEW_TASK; an Activity caller opens the chat in its own
        // task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
