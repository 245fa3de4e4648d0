/*
 * Runs on the IntentService worker thread, one queued intent at a time; if the intent has no
 * extras Bundle, getInt throws and the catch ends the handler, so neither the cancel nor the
 * launch happens.
 */
package com.bridazo.pro.beeztel.Notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.bridazo.pro.beeztel.BoosterActivityAlert;


/**
 * Dismisses the tapped notification, then opens BoosterActivityAlert with the "show" value it
 * was given.
 */
public class NotificationIntentServiceBoosterFSI extends IntentService {

    public NotificationIntentServiceBoosterFSI() {
        super("notificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {

            Bundle extras = intent.getExtras();
            int idNotifi = extras.getInt("idNotifi");
            Integer show = extras.getInt("show", 0);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // The cancel runs before the launch, so the notification is gone even if startActivity
            // throws.
            notificationManager.cancel(idNotifi);


            Intent intentWork = new Intent(this, BoosterActivityAlert.class);
            // Because show is a boxed Integer, Java resolves this to the putExtra(String,
            // Serializable) overload rather than the int one.
            intentWork.putExtra("show", show);
            intentWork.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentWork);
        } catch (Exception e) {
        }
    }


}
