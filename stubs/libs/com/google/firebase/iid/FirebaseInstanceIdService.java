// Stand-in for Firebase's FirebaseInstanceIdService (a cloud service; the class left Firebase's
// published libraries). Starting the service is a token refresh: onStartCommand calls onTokenRefresh.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    /** Called when the token from FirebaseInstanceId.getInstance().getToken() is (re)made. */
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
