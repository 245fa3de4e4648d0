/*
 * Handles a notification tap on the IntentService worker thread. It closes the notification shade,
 * cancels the notification with the "idNotifi" id, and opens the "gameUrl" extra with any app that
 * views that link.
 */
package com.bridazo.pro.beeztel;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class NotificationIntentService extends IntentService
{
    public NotificationIntentService()
    {
        super("notificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        try {
            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));


            // Null extras fail here before the cancel. A missing gameUrl fails at equals after the
            // cancel. The catch swallows both.
            Bundle extras = intent.getExtras();
            int id = extras.getInt("idNotifi");
            String gameUrl = extras.getString("gameUrl");


            NotificationManager manager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            manager.cancel(id);

            if (!gameUrl.equals("")){
                Uri url = Uri.parse(gameUrl);
                Intent intentGo = new Intent(Intent.ACTION_VIEW, url);
                // An activity started from a service needs FLAG_ACTIVITY_NEW_TASK.
                intentGo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentGo);
            }
        }catch (Exception s){

        }


    }

}
