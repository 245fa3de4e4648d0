/*
 * Reacts to any broadcast it receives by keeping a periodic MyWorker job scheduled and then
 * bringing the app's background service back. On Android 12 and later it posts the service
 * notification and starts no service. On earlier versions it starts OptimizerService with the
 * "START" action, as a foreground service from Android 8.0 on.
 */
package com.bridazo.pro.beeztel;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.bridazo.pro.beeztel.Notifications.NotificationHelper;
import com.bridazo.pro.beeztel.Services.OptimizerService;
import com.bridazo.pro.beeztel.Workers.MyWorker;

import java.util.concurrent.TimeUnit;

public class RestartBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Fifteen minutes is the shortest interval WorkManager allows for periodic work.
        PeriodicWorkRequest myRequest = new PeriodicWorkRequest.Builder(MyWorker.class, 15, TimeUnit.MINUTES).build();
        // With KEEP, an existing job named "mi_nombre" is left as is and this request is dropped.
        // Repeated broadcasts therefore do not reset its schedule.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("mi_nombre", ExistingPeriodicWorkPolicy.KEEP, myRequest);

        // Then, post the service notification or restart the main service
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // The id of the notification.
            int id = 1;
            Notification notification = NotificationHelper.createServiceNotification(context);
            // Using fixed id 1 replaces any earlier notification from this app that has the same
            // id, instead of stacking a new one.
            notificationManager.notify(id, notification);
        }
        else {
            Intent service = new Intent(context, OptimizerService.class);
            service.setAction("START");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A service started with startForegroundService must call startForeground soon
                // after it starts, or the system stops it.
                context.startForegroundService(service);
            } else {
                context.startService(service);
            }
        }

    }

}
