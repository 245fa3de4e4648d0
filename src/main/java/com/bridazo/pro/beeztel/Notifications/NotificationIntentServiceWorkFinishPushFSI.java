/*
 * Clears the tapped notification identified by "idNotifi" and opens WorkFinishPushActivityAlert in
 * a new task, passing a fixed "show" of 5 instead of any value the sender supplied.
 */
package com.bridazo.pro.beeztel.Notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;

import com.bridazo.pro.beeztel.WorkFinishPushActivityAlert;

public class NotificationIntentServiceWorkFinishPushFSI extends IntentService {

    public NotificationIntentServiceWorkFinishPushFSI() {
        super("notificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {

            // getExtras() is null when nothing was attached, so that case throws and the catch
            // skips both the cancel and the launch.
            int idNotifi = intent.getExtras().getInt("idNotifi");
            Integer show = 5;

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(idNotifi);

            Intent intentWork = new Intent(this, WorkFinishPushActivityAlert.class);
            intentWork.putExtra("show", show);
            intentWork.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentWork);
        } catch (Exception e) {
        }
    }

}
