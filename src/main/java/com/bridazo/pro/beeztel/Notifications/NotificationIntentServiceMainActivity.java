/*
 * Dismisses a notification and brings up MainActivity instead of an alert screen, forwarding the
 * "show" extra (0 when absent) so the main screen receives the value the notification carried.
 */
package com.bridazo.pro.beeztel.Notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.bridazo.pro.beeztel.MainActivity;

public class NotificationIntentServiceMainActivity extends IntentService {

    public NotificationIntentServiceMainActivity() {
        super("notificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {


            Bundle extras = intent.getExtras();
            int idNotifi = extras.getInt("idNotifi");
            Integer show = extras.getInt("show", 0);


            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(idNotifi);


            Intent intentWork = new Intent(this, MainActivity.class);
            intentWork.putExtra("show", show);
            // Without this flag, starting an activity from a service context throws, and the catch
            // would hide that failure.
            intentWork.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentWork);
        } catch (Exception e) {
        }
    }


}
