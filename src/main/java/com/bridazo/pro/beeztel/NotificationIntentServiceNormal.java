/*
 * Handles a notification tap on the IntentService worker thread. It closes the notification shade,
 * cancels the notification with the "idNotifi" id, and then opens MainActivity in a new task.
 */
package com.bridazo.pro.beeztel;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class NotificationIntentServiceNormal extends IntentService
{
    public NotificationIntentServiceNormal()
    {
        super("notificationIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        try {
            sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));


            // Null extras fail at getInt, and the catch swallows the error, so nothing is
            // cancelled and MainActivity does not open.
            Bundle extras = intent.getExtras();
            int id = extras.getInt("idNotifi");

            NotificationManager manager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            manager.cancel(id);

            Intent mainIntent = new Intent(this, MainActivity.class);
            // An activity started from a service needs FLAG_ACTIVITY_NEW_TASK.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(mainIntent);
            Log.d("ALF", "fin intento a main activity");

        }catch (Exception s){

        }


    }

}
