/*
 * Dismisses the notification whose id arrives in the "idNotifi" extra and starts nothing else; a
 * missing key cancels id 0, and a missing extras Bundle throws inside the try, so nothing is
 * cancelled.
 */
package com.bridazo.pro.beeztel.Notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

public class NotificationIntentServiceCloseNotification extends IntentService {

    public NotificationIntentServiceCloseNotification() {
        super("notificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {


            Bundle extras = intent.getExtras();
            int idNotifi = extras.getInt("idNotifi");
            extras.getInt("show", 0);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(idNotifi);

        } catch (Exception e) {
        }
    }


}
