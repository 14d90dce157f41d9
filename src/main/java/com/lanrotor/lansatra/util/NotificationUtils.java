/*
 * Posts a plain title-and-text notification. It uses the channel-based builder on API 26 and later
 * and the compat builder below that. The NotificationManager is looked up on first use and cached
 * on the instance.
 */
package com.lanrotor.lansatra.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lanrotor.lansatra.R;

public class NotificationUtils extends ContextWrapper {

    //通知渠道的id
    public static final String CHANNEL_ID = "channel_push";
    //通知渠道的名称
    public static final String CHANNEL_NAME = "LansaTra_push";
    /**
     * Filled on first use by getManager and reused after that.
     */
    private NotificationManager manager;

    public NotificationUtils(Context context) {
        super(context);
    }

    /**
     * Needs API 26, and sendNotification calls it only at that level. Creating a channel whose id
     * already exists does not add a second channel, so calling this before each notification still
     * leaves one channel. Low importance posts without sound.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW);
        getManager().createNotificationChannel(channel);
    }

    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    @TargetApi(Build.VERSION_CODES.O)
    public Notification.Builder getChannelNotification(String title, String content) {
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_stat_name)
                .setAutoCancel(true);
    }


    /**
     * Used below API 26, where channels do not exist, so the builder is created without a channel
     * id.
     */
    public NotificationCompat.Builder getNotification_25(String title, String content) {
        return new NotificationCompat.Builder(getApplicationContext())
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_stat_name)
                .setAutoCancel(true);
    }


    /**
     * Every notification uses id 1, so a new one replaces the previous notification from this
     * class instead of adding another. Auto cancel removes it when the user taps it.
     */
    public void sendNotification(String title, String content) {
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            Notification.Builder builder = getChannelNotification(title, content);
            notification = builder.build();
            getManager().notify(1, notification);
        } else {
            NotificationCompat.Builder builder = getNotification_25(title, content);
            notification = builder.build();
            getManager().notify(1, notification);
        }
    }
}
