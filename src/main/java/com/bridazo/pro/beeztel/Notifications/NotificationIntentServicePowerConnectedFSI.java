/*
 * Handles the tap on a notification by cancelling it via the "idNotifi" extra and starting
 * PowerConnectedActivityAlert with the "show" extra, which falls back to 0.
 */
package com.bridazo.pro.beeztel.Notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.bridazo.pro.beeztel.PowerConnectedActivityAlert;

public class NotificationIntentServicePowerConnectedFSI extends IntentService {

    public NotificationIntentServicePowerConnectedFSI() {
        super("notificationIntentService");
    }

    /**
     * Called on a background worker thread, so the cancel and the launch here do not block the
     * main thread; queued taps are handled strictly in order.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        try {

            Bundle extras = intent.getExtras();
            int idNotifi = extras.getInt("idNotifi");
            Integer show = extras.getInt("show", 0);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(idNotifi);


            Intent intentWork = new Intent(this, PowerConnectedActivityAlert.class);
            intentWork.putExtra("show", show);
            intentWork.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentWork);
        } catch (Exception e) {
        }
    }


}
