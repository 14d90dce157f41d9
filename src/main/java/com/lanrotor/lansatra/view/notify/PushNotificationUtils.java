/*
 * Creates the push notification channel on Android 8 and later each time a helper is constructed.
 * It then posts each message as its own auto-cancelling notification, whose tap launches the given
 * Intent.
 */
package com.lanrotor.lansatra.view.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.lanrotor.lansatra.R;

/**
 * Shows push messages as notifications on the push channel; tapping one starts its Intent.
 */
public class PushNotificationUtils {
    private static final String CHANNEL_ID = "channel_push";
    /**
     * Static, so ids keep rising across instances for the life of the process.
     */
    private static int notificationId;
    private final Context context;
    private final NotificationManager manager;

    public PushNotificationUtils(Context context) {
        this.context = context.getApplicationContext();
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /** Each message gets its own notification, so several stay listed. */
    public void sendNotification(Intent intent, String title, String content, int icon, String ticker) {
        // Pre-increment, so the first notification gets id 1. The id doubles as the request code,
        // so each PendingIntent stays distinct and FLAG_UPDATE_CURRENT can't overwrite an earlier
        // notification's extras.
        int id = ++notificationId;
        // Needed because the activity is started from the application context, outside any task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(content)
                .setTicker(ticker)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }
}
