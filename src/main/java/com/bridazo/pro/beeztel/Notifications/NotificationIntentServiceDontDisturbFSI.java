/*
 * Cancels the tapped notification by its "idNotifi" extra and opens DontDisturbActivityAlert;
 * unlike most sibling handlers it ignores any incoming "show" extra.
 */
package com.bridazo.pro.beeztel.Notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;

import com.bridazo.pro.beeztel.DontDisturbActivityAlert;

public class NotificationIntentServiceDontDisturbFSI extends IntentService {

    public NotificationIntentServiceDontDisturbFSI() {
        super("notificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {

            // getExtras() returns null when the intent carries no extras, and the resulting
            // exception is swallowed before anything is cancelled.
            int idNotifi = intent.getExtras().getInt("idNotifi");
            // The alert receives 5 here whatever the sender put in.
            Integer show = 5;

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(idNotifi);

            Intent intentWork = new Intent(this, DontDisturbActivityAlert.class);
            intentWork.putExtra("show", show);
            intentWork.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentWork);
        } catch (Exception e) {
        }
    }


}
