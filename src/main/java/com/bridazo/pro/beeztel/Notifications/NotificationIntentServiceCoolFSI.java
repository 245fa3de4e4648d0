/*
 * Handles a notification tap by cancelling the notification named in "idNotifi" and opening
 * CoolActivityAlert, passing on the "show" extra (0 when absent) as its only payload.
 */
package com.bridazo.pro.beeztel.Notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.bridazo.pro.beeztel.CoolActivityAlert;

public class NotificationIntentServiceCoolFSI extends IntentService {

    public NotificationIntentServiceCoolFSI() {
        super("notificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {


            Bundle extras = intent.getExtras();
            int idNotifi = extras.getInt("idNotifi");
            Integer show = extras.getInt("show", 0);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Cancelling first means the notification is removed even when the later launch fails
            // and the catch ends the handler.
            notificationManager.cancel(idNotifi);


            Intent intentWork = new Intent(this, CoolActivityAlert.class);
            intentWork.putExtra("show", show);
            intentWork.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentWork);
        } catch (Exception e) {
        }
    }


}
