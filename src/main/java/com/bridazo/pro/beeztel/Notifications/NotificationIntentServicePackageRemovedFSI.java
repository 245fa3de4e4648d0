/*
 * Opens PackageRemovedActivityAlert in response to a notification tap, after cancelling the
 * notification whose id the sender stored in "idNotifi"; the "show" extra passes through
 * unchanged, or as 0 when the sender set none.
 */
package com.bridazo.pro.beeztel.Notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.bridazo.pro.beeztel.PackageRemovedActivityAlert;

public class NotificationIntentServicePackageRemovedFSI extends IntentService {

    public NotificationIntentServicePackageRemovedFSI() {
        // The name only labels the worker thread; every service here reuses the same string, which
        // is harmless because each IntentService instance gets its own thread.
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


            Intent intentWork = new Intent(this, PackageRemovedActivityAlert.class);
            intentWork.putExtra("show", show);
            intentWork.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intentWork);
        } catch (Exception e) {
        }
    }


}
