/*
 * Bridges a notification tap to StorageLowActivityAlert: the handler clears the notification
 * identified by "idNotifi", then starts the alert in a new task with the "show" extra copied
 * across, defaulting to 0.
 */
package com.bridazo.pro.beeztel.Notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.bridazo.pro.beeztel.StorageLowActivityAlert;

public class NotificationIntentServiceLowStorageFSI extends IntentService {

    public NotificationIntentServiceLowStorageFSI() {
        super("notificationIntentService");

    }

    /**
     * Any exception, from a missing Bundle through a failed launch, ends the handler quietly with
     * no retry.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        try {

            Bundle extras = intent.getExtras();
            int idNotifi = extras.getInt("idNotifi");
            Integer show = extras.getInt("show", 0);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(idNotifi);


            Intent intentWork = new Intent(this, StorageLowActivityAlert.class);
            intentWork.putExtra("show", show);
            intentWork.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentWork);
        } catch (Exception e) {
        }
    }


}
