package com.bridazo.pro.beeztel.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.bridazo.pro.beeztel.Notifications.NotificationHelper;

/**
 * Keeps the service notification up before API 31: RestartBroadcastReceiver starts it with action
 * "START" and it goes to the foreground at once as notification 1.
 */
public class OptimizerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "START".equals(intent.getAction())) {
            startForeground(1, NotificationHelper.createServiceNotification(this));
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
