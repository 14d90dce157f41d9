// Stand-in for com.sunfusheng.daemon.AbsHeartBeatService (served by no registry): a service that
// starts its work on each start command and beats on the main thread, first after
// getDelayExecutedMillis(), then every getHeartBeatMillis(), until it is destroyed.
package com.sunfusheng.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

public abstract class AbsHeartBeatService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean beating;

    private final Runnable heartBeat = new Runnable() {
        @Override
        public void run() {
            onHeartBeat();
            handler.postDelayed(this, getHeartBeatMillis());
        }
    };

    public abstract long getDelayExecutedMillis();

    public abstract long getHeartBeatMillis();

    public abstract void onStartService();

    public abstract void onStopService();

    public abstract void onHeartBeat();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onStartService();
        if (!beating) {
            beating = true;
            handler.postDelayed(heartBeat, getDelayExecutedMillis());
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(heartBeat);
        beating = false;
        onStopService();
        super.onDestroy();
    }
}
