/*
 * Runs as a WorkManager task that decides which reminder notifications to post from timestamps in
 * the UserPreferences file, the battery state and the current hour. Inside a daytime gate it may
 * post a spam-count notice, then at most one of the low-battery, junk, boost and cooler alerts,
 * tried in that order, and it reposts the service notification. Each alert writes its own
 * timestamp plus last_time_action, which later runs compare against to space alerts out. A
 * separate branch posts a work-finished notice from 22:00 to 22:14 when automatic cleaning and its
 * notification are both enabled.
 */
package com.bridazo.pro.beeztel.Workers;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.BatteryManager;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bridazo.pro.beeztel.Notifications.NotificationHelper;
import com.bridazo.pro.beeztel.Notifications.NotificationIntentServiceBatteryUnderFSI;
import com.bridazo.pro.beeztel.Notifications.NotificationIntentServiceBoosterFSI;
import com.bridazo.pro.beeztel.Notifications.NotificationIntentServiceCoolFSI;
import com.bridazo.pro.beeztel.Notifications.NotificationIntentServiceMainActivity;
import com.bridazo.pro.beeztel.Notifications.NotificationIntentServiceSpamPushFSI;
import com.bridazo.pro.beeztel.Notifications.NotificationIntentServiceTrashFSI;
import com.bridazo.pro.beeztel.Notifications.NotificationIntentServiceWorkFinishPushFSI;
import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.filetype.notification.db.NotificationsTable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MyWorker extends Worker
{

    SharedPreferences.Editor prefsEditor;

    SharedPreferences.Editor junkPrefsEditor;
    SharedPreferences junkPrefs;

    SharedPreferences prefs;
    Context context;

    public MyWorker(
            Context context,
            WorkerParameters params)
    {
        super(context, params);
        // Every timestamp and flag this worker reads or writes lives in this preferences file.
        prefs = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
        this.context = context;
    }

    @Override
    public Result doWork()
    {
        Date currentTime = new Date();

        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss a");

        String current_time = dateformat.format(currentTime);

        // A missing timestamp reads as 0, so its difference below is the whole time since the
        // epoch and its threshold passes on the first run.
        long last_time_action = prefs.getLong("last_time_action", 0);
        String last_time_action_string = dateformat.format(new Date(last_time_action));

        long last_time_optimize = prefs.getLong("last_time_optimize", 0);
        String last_time_optimize_string = dateformat.format(new Date(last_time_optimize));

        long last_time_battery = prefs.getLong("last_time_battery", 0);
        String last_time_battery_string = dateformat.format(new Date(last_time_battery));

        long last_time_cooler = prefs.getLong("last_time_cooler", 0);
        String last_time_cooler_string = dateformat.format(new Date(last_time_cooler));

        long last_time_junk = prefs.getLong("last_time_junk", 0);
        String last_time_junk_string = dateformat.format(new Date(last_time_junk));


        // Differences are whole minutes, truncated, e.g. 90,000 ms gives 1 minute.
        long last_action_diffInMs = (currentTime.getTime() - last_time_action);
        long last_action_diffInMin = TimeUnit.MILLISECONDS.toMinutes(last_action_diffInMs);


        long last_optimize_diffInMs = (currentTime.getTime() - last_time_optimize);
        long last_optimize_diffInMin = TimeUnit.MILLISECONDS.toMinutes(last_optimize_diffInMs);


        long last_battery_diffInMs = (currentTime.getTime() - last_time_battery);
        long last_battery_diffInMin = TimeUnit.MILLISECONDS.toMinutes(last_battery_diffInMs);


        long last_cooler_diffInMs = (currentTime.getTime() - last_time_cooler);
        long last_cooler_diffInMin = TimeUnit.MILLISECONDS.toMinutes(last_cooler_diffInMs);


        long last_junk_diffInMs = (currentTime.getTime() - last_time_junk);
        long last_junk_diffInMin = TimeUnit.MILLISECONDS.toMinutes(last_junk_diffInMs);


        // A null receiver returns the current sticky battery broadcast without registering
        // anything.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;


        // Percent is level over scale, e.g. 25 of 100 gives 25.0; if both extras are missing, -1 /
        // -1 gives 100, so no low-battery alert is posted.
        float batteryPct = level / (float) scale;
        float percentage = batteryPct * 100;
        float batteryLevel = (percentage);


        NotificationManager notificationManager = (NotificationManager) context.getSystemService
                (Context.NOTIFICATION_SERVICE);

        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);

        // After more than 43,200 minutes (30 days) with no action, including when none was ever
        // stored, the action time is reset to now and the difference to 0, which fails the
        // 15-minute check below on this run.
        if(last_action_diffInMin > 60*24*30)
        {
            prefsEditor = prefs.edit();
            prefsEditor.putLong("last_time_action", currentTime.getTime());
            prefsEditor.commit();
            last_action_diffInMin = 0;
        }

        boolean clean_automatic = prefs.getBoolean("clean_automatic", false);
        boolean clean_notify = prefs.getBoolean("clean_notify", false);

        // Reminders run only when automatic cleaning is off, more than 15 minutes have passed
        // since the last alert, and the hour is 8 through 22 inclusive.
        if ((clean_automatic == false) && (last_action_diffInMin > 15) && (hour >= 8) && (hour <= 22)) {

            // spam
            if(hour == 20 && minutes > 0 && minutes < 20) {
                NotificationsTable notificationsTable = new NotificationsTable(getApplicationContext());
                Cursor spamNotificationsCursor = notificationsTable.queryNotifications(
                        new String[]{"count(1)"}, "package = 'com.android.chrome' and spam=1 ", null,
                        null, null, null);
                int spamCount = 0;
                // An empty cursor leaves the count at 0, so nothing is posted.
                if (spamNotificationsCursor.moveToFirst()) {
                    spamCount = spamNotificationsCursor.getInt(0);
                }
                spamNotificationsCursor.close();

                if(spamCount > 0) {
                    // Uses its own id 24 and stores no timestamp, so every run inside the window
                    // can post it again, replacing the earlier one.
                    notificationManager.notify(24, NotificationHelper.createSpamNotification(getApplicationContext(),
                            24, R.layout.notification_headup_spam_push_alert, R.layout.notification_headup_spam_push_alert,
                            NotificationIntentServiceSpamPushFSI.class, NotificationIntentServiceMainActivity.class, 5, spamCount, R.string.spam_push_explain));
                }
            }

            // battery
            boolean batteryOK = false;
            // Below 33%, neither charging nor full, and more than 45 minutes since the last
            // battery alert; e.g. 20% on battery with the last alert an hour ago qualifies.
            if((batteryLevel < 33) && (!charging) && (last_battery_diffInMin > 15*3)) {
                prefsEditor = prefs.edit();
                prefsEditor.putLong("last_time_battery", currentTime.getTime());
                prefsEditor.putLong("last_time_action", currentTime.getTime());
                prefsEditor.putBoolean("battery_alert", true);
                prefsEditor.commit();
                // commit writes synchronously, so the timestamps are stored before the alert is
                // posted; every alert uses id 12, so a new one replaces the one on screen.
                notificationManager.notify(12, NotificationHelper.createImportantNotification(
                        context,
                        12,
                        R.layout.notification_headup_low_batery_alert,
                        R.layout.notification_headup_low_batery_alert,
                        NotificationIntentServiceBatteryUnderFSI.class,
                        NotificationIntentServiceMainActivity.class,
                        1));

                // True here means the battery alert was posted, which blocks the junk, boost and
                // cooler alerts for this run.
                batteryOK = true;
            }

            // trash
            boolean trashOK = false;
            // Needs more than 240 minutes (15*4*4) since the last junk alert and no battery alert
            // this run.
            if((last_junk_diffInMin > 15*4*4) && (batteryOK == false)) {
                prefsEditor = prefs.edit();
                prefsEditor.putLong("last_time_junk", currentTime.getTime());
                prefsEditor.putLong("last_time_action", currentTime.getTime());
                prefsEditor.putBoolean("trash_alert", true);
                prefsEditor.commit();

                // Also stores junk = "1" in the separate alex preferences file.
                junkPrefs = context.getSharedPreferences("alex", Context.MODE_PRIVATE);
                junkPrefsEditor = junkPrefs.edit();
                junkPrefsEditor.putString("junk", "1");
                junkPrefsEditor.commit();

                notificationManager.notify(12, NotificationHelper.createImportantNotification(
                        context,
                        12,
                        R.layout.notification_headup_trash_alert,
                        R.layout.notification_headup_trash_alert,
                        NotificationIntentServiceTrashFSI.class,
                        NotificationIntentServiceMainActivity.class,
                        3));

                trashOK = true;
            }

            // boost
            if((last_optimize_diffInMin > 60*20) && (batteryOK == false) && (trashOK == false)) {
                // Reached with more than 1,200 minutes (20 hours) since the last boost alert and
                // no battery or junk alert this run.
                prefsEditor = prefs.edit();
                prefsEditor.putLong("last_time_optimize", currentTime.getTime());
                prefsEditor.putLong("last_time_action", currentTime.getTime());
                prefsEditor.putBoolean("boost_alert", true);
                prefsEditor.commit();
                notificationManager.notify(12, NotificationHelper.createImportantNotification(
                        context,
                        12,
                        R.layout.notification_headup_boost_alert,
                        R.layout.notification_headup_boost_alert,
                        NotificationIntentServiceBoosterFSI.class,
                        NotificationIntentServiceMainActivity.class,
                        0));

                // Setting trashOK here also blocks the cooler alert, so boost and cooler never
                // both post in one run.
                trashOK = true;
            }

            // cooler
            if((last_cooler_diffInMin > 15*4*6)) {
                // Reached with more than 360 minutes (15*4*6) since the last cooler alert; the
                // battery broadcast is read again for its temperature.
                Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                // The extra is in tenths of a degree Celsius, e.g. 315 gives 31.5, which meets the
                // 30 threshold; a missing extra gives 0 and no alert.
                float temp = (float) batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
                if((batteryOK == false) && (trashOK == false) && (temp >= 30)) {
                    prefsEditor = prefs.edit();
                    prefsEditor.putLong("last_time_cooler", currentTime.getTime());
                    prefsEditor.putLong("last_time_action", currentTime.getTime());
                    prefsEditor.putBoolean("cool_alert", true);
                    prefsEditor.commit();

                    notificationManager.notify(12, NotificationHelper.createImportantNotification(
                            context,
                            12,
                            R.layout.notification_headup_cool_alert,
                            R.layout.notification_headup_cool_alert,
                            NotificationIntentServiceCoolFSI.class,
                            NotificationIntentServiceMainActivity.class,
                            2));
                }
            }

            // Reposted under id 1 on every run that passes the daytime gate, whether or not an
            // alert was posted.
            notificationManager.notify(1, NotificationHelper.createServiceNotification(getApplicationContext()));
        }

        // Independent of the reminder gate; needs both automatic cleaning and its notification
        // switched on.
        if ((clean_automatic == true) && (clean_notify == true)) {
            // Posts in minutes 0 to 14 of hour 22; no timestamp is stored, so each run in that
            // window reposts under id 100, replacing the earlier notice.
            if((hour == 22) && (minutes >= 0 ) && (minutes < 15))
            {
                notificationManager.notify(100, NotificationHelper.createImportantNotification(
                        getApplicationContext(),
                        100,
                        R.layout.notification_headup_work_finish_alert,
                        R.layout.notification_headup_work_finish_alert,
                        NotificationIntentServiceWorkFinishPushFSI.class,
                        NotificationIntentServiceMainActivity.class,
                        0));
            }
        }

        // Indicate whether the work finished successfully with the Result
        return Result.success();
    }
}
