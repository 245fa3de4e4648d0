/*
 * Dismisses a tapped notification and, when its "gameUrl" extra is non-empty, hands that address
 * to whichever app can view it through an ACTION_VIEW intent.
 */
package com.bridazo.pro.beeztel.Notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class NotificationIntentServiceURL extends IntentService {

    public NotificationIntentServiceURL() {
        super("notificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {


            Bundle extras = intent.getExtras();
            int idNotifi = extras.getInt("idNotifi");
            // getString returns null for a missing key; the equals call below then throws, and the
            // catch ends the handler after the cancel has run.
            String gameUrl = extras.getString("gameUrl");

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(idNotifi);
            if (!gameUrl.equals("")) {
                Uri uri = Uri.parse(gameUrl);
                Intent GOOGLEintent = new Intent(Intent.ACTION_VIEW, uri);
                GOOGLEintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If no installed app handles the URI, startActivity throws and the catch absorbs
                // it.
                startActivity(GOOGLEintent);

            }
        } catch (Exception e) {
        }
    }


}
