/*
 * Turns a tap on a notification into an alert screen: it reads the notification id and a "show"
 * value from the extras, cancels that notification, then opens BatteryUnderActivityAlert carrying
 * the same value.
 */
package com.bridazo.pro.beeztel.Notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.bridazo.pro.beeztel.BatteryUnderActivityAlert;

public class NotificationIntentServiceBatteryUnderFSI extends IntentService {

    public NotificationIntentServiceBatteryUnderFSI() {
        super("notificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {


            Bundle extras = intent.getExtras();
            int idNotifi = extras.getInt("idNotifi");
            // A missing "show" key yields 0, and a missing "idNotifi" key above also yields 0.
            Integer show = extras.getInt("show", 0);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(idNotifi);


            Intent intentWork = new Intent(this, BatteryUnderActivityAlert.class);
            intentWork.putExtra("show", show);
            // Required when starting an activity from a service context, which has no task of its
            // own.
            intentWork.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentWork);
        } catch (Exception e) {
        }
    }


}
