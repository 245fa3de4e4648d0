/*
 * Builds three kinds of notification for the app: an ongoing menu notification whose entries open
 * MainActivity with a "show" extra, and two alert notifications built from caller-supplied
 * layouts. The alert builders differ mainly in that the spam one writes a count and message line
 * and passes them on to the opened activity. All methods are static and share the
 * pendingIntentFlags field, which each method widens to include FLAG_IMMUTABLE on Android 12 (S)
 * and later before it creates any PendingIntent. The alert builders sample keyguard and power
 * state at call time, and that state chooses both the tap target and whether a full-screen intent
 * is attached. Each method returns the built Notification without posting it.
 */
package com.bridazo.pro.beeztel.Notifications;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.bridazo.pro.beeztel.MainActivity;
import com.bridazo.pro.beeztel.R;

/**
 * Holds no instance state; both static fields are shared by every call of every method below.
 */
public class NotificationHelper {

    /**
     * Assigned from the "UserPreferences" file on each createServiceNotification call and read
     * only inside that method.
     */
    static SharedPreferences preferences;

    /**
     * Starts as FLAG_UPDATE_CURRENT; on API 31 and later each builder ORs in FLAG_IMMUTABLE before
     * creating PendingIntents, since apps targeting that level must give a mutability flag.
     * Nothing resets it, so once widened it stays widened for the process.
     */
    static int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;

    /**
     * Builds the ongoing menu notification: one custom layout whose five entries each open
     * MainActivity with a different "show" value, with entry icons switched to their _c drawables
     * when the matching preference flag is set.
     */
    public static Notification createServiceNotification(Context context) {

        // Serves as the request code for all five menu PendingIntents, so only the intents
        // themselves keep those PendingIntents apart.
        Integer notyId = 11;

        // Channels exist only from Android 8 (O); below it the channel id given to the builder is
        // ignored. Creating a channel whose id already exists only updates its name and
        // description, so this can run on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "OPTIMIZER_SERVICE_CHANNEL";
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Optimizer Service notifications channel", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Optimizer Service channel");
            channel.enableLights(false);
            notificationManager.createNotificationChannel(channel);
        }

        RemoteViews mRemoteViewsMenu = new RemoteViews(context.getPackageName(), R.layout.notification_menu);

        // PendingIntent matching ignores extras, so each menu intent gets its own action string;
        // with one shared action and request code 11, FLAG_UPDATE_CURRENT would fold all five into
        // one PendingIntent carrying the last "show" value.
        Intent onClickMenuNotificationBooster = new Intent(context, MainActivity.class);
        onClickMenuNotificationBooster.putExtra("show", 0);
        onClickMenuNotificationBooster.setAction("dummy0");

        Intent onClickMenuNotificationBattery = new Intent(context, MainActivity.class);
        onClickMenuNotificationBattery.putExtra("show", 1);
        onClickMenuNotificationBattery.setAction("dummy1");

        Intent onClickMenuNotificationCooler = new Intent(context, MainActivity.class);
        onClickMenuNotificationCooler.putExtra("show", 2);
        onClickMenuNotificationCooler.setAction("dummy2");

        Intent onClickMenuNotificationTrash = new Intent(context, MainActivity.class);
        onClickMenuNotificationTrash.putExtra("show", 3);
        onClickMenuNotificationTrash.setAction("dummy3");

        Intent onClickMenuNotificationLight = new Intent(context, MainActivity.class);
        onClickMenuNotificationLight.putExtra("show", 5);
        onClickMenuNotificationLight.setAction("dummy4");

        // Missing keys fall back to false or 0, so with no stored values every entry keeps its
        // layout icon and the last entry shows SPAM.
        preferences = context.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);

        Boolean booster_alert = preferences.getBoolean("boost_alert", false);
        Boolean battery_alert = preferences.getBoolean("battery_alert", false);
        Boolean cool_alert = preferences.getBoolean("cool_alert", false);
        Boolean trash_alert = preferences.getBoolean("trash_alert", false);
        Integer num_notifications = preferences.getInt("num_notifications", 0);

        // A set flag replaces only the top drawable of that entry; an unset flag leaves whatever
        // the layout defines, and nothing here switches an icon back.
        if(booster_alert) {
            mRemoteViewsMenu.setTextViewCompoundDrawables(R.id.menu_notification_booster, 0, R.drawable.ic_rocket_c, 0, 0);
        }
        if(battery_alert) {
            mRemoteViewsMenu.setTextViewCompoundDrawables(R.id.menu_notification_battery, 0, R.drawable.ic_battery_c, 0, 0);
        }
        if(cool_alert) {
            mRemoteViewsMenu.setTextViewCompoundDrawables(R.id.menu_notification_cooler, 0, R.drawable.ic_thermometer_c, 0, 0);
        }
        if(trash_alert) {
            mRemoteViewsMenu.setTextViewCompoundDrawables(R.id.menu_notification_trash, 0, R.drawable.ic_trash_c, 0, 0);
        }

        // Example: num_notifications = 4 shows the text "4" over ic_shield_c; 0 or any negative
        // stored value shows "SPAM" over the plain ic_shield.
        if(num_notifications > 0) {
            mRemoteViewsMenu.setTextViewText(R.id.menu_notification_light, "" + num_notifications);
            mRemoteViewsMenu.setTextViewCompoundDrawables(R.id.menu_notification_light, 0, R.drawable.ic_shield_c, 0, 0);
        }
        else {
            mRemoteViewsMenu.setTextViewText(R.id.menu_notification_light, "SPAM");
            mRemoteViewsMenu.setTextViewCompoundDrawables(R.id.menu_notification_light, 0, R.drawable.ic_shield, 0, 0);
        }

        // Must run before the PendingIntents below are created, since they read the field at
        // creation time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }

        // Every click target is built only after the flags are settled, so on API 31 and later all
        // five are immutable.
        mRemoteViewsMenu.setOnClickPendingIntent(R.id.menu_notification_booster, PendingIntent.getActivity(context, notyId, onClickMenuNotificationBooster, pendingIntentFlags));
        mRemoteViewsMenu.setOnClickPendingIntent(R.id.menu_notification_battery, PendingIntent.getActivity(context, notyId, onClickMenuNotificationBattery, pendingIntentFlags));
        mRemoteViewsMenu.setOnClickPendingIntent(R.id.menu_notification_cooler, PendingIntent.getActivity(context, notyId, onClickMenuNotificationCooler, pendingIntentFlags));
        mRemoteViewsMenu.setOnClickPendingIntent(R.id.menu_notification_trash, PendingIntent.getActivity(context, notyId, onClickMenuNotificationTrash, pendingIntentFlags));
        mRemoteViewsMenu.setOnClickPendingIntent(R.id.menu_notification_light, PendingIntent.getActivity(context, notyId, onClickMenuNotificationLight, pendingIntentFlags));

        // The same RemoteViews serves the collapsed and expanded views. setDefaults(-1) turns on
        // every default flag (DEFAULT_ALL), and setOngoing keeps the user from swiping the
        // notification away.
        return new NotificationCompat.Builder(context, "OPTIMIZER_SERVICE_CHANNEL")
                .setSmallIcon(R.drawable.icon_service)
                .setCustomContentView(mRemoteViewsMenu)
                .setCustomBigContentView(mRemoteViewsMenu)
                .setDefaults(-1)
                .setOngoing(true).build();
    }

    /**
     * Builds an alert whose text line is total, a space, then the string resource message. layout
     * and layoutCompact are layout ids that must contain btnAnalyze, btnLater and
     * textInfoUserSpam. idNotifi is the request code of every PendingIntent here and is sent as
     * the idNotifi extra to every target.
     */
    public static Notification createSpamNotification(Context ctx, Integer idNotifi, Integer layout, Integer layoutCompact, Class activityClass, Class serviceClass, Integer show, Integer total, Integer message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The sound is given by its raw resource number in the URI; public.xml keeps that
            // number fixed for channels that already exist.
            Uri soundUri = Uri.parse("android.resource://" + ctx.getPackageName() + "/" + R.raw.notification_sound);
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            String CHANNEL_ID = "important_notifications";
            String CHANNEL_NAME = "alarm_notifications";
            // Shares its id with the channel in createImportantNotification, so whichever method
            // runs later sets the visible name and description, while the sound and other settings
            // stay as they were when the channel was first created.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("alarm notifications");
            channel.setSound(soundUri, audioAttributes);
            // Public visibility lets the custom content show in full on the lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = ctx.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        RemoteViews mRemoteViews = new RemoteViews(ctx.getPackageName(), layout);
        RemoteViews mRemoteViewsCompact = new RemoteViews(ctx.getPackageName(), layoutCompact);

        ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());

        // Used only below S, as the target of the body tap or the full-screen intent.
        Intent onClickButtonIntent = new Intent(ctx, activityClass);
        onClickButtonIntent.putExtra("idNotifi", idNotifi);
        onClickButtonIntent.putExtra("show", show);
        onClickButtonIntent.putExtra("gameUrl", "https://play.google.com");
        onClickButtonIntent.setAction("normal1");

        // Bound to btnAnalyze below S; on S and later that button is rebound further down to the
        // activity PendingIntent.
        Intent onClickServiceIntent = new Intent(ctx, serviceClass);
        onClickServiceIntent.putExtra("idNotifi", idNotifi);
        onClickServiceIntent.putExtra("show", show);
        onClickServiceIntent.putExtra("gameUrl", "https://play.google.com");
        onClickServiceIntent.setAction("normal1");

        // Bound to btnLater on every version; it carries only the id.
        Intent mIntentCloseNotification = new Intent(ctx, NotificationIntentServiceCloseNotification.class);
        mIntentCloseNotification.putExtra("idNotifi", idNotifi);
        mIntentCloseNotification.setAction("normal2");

        // Lock and screen state are read once here; a change after the build doesn't alter the
        // targets already chosen.
        KeyguardManager myKM = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isPhoneLocked = false;
        boolean isScreenAwake = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent pendingClick;

        // Below S these getService bindings are final. They reuse the request code idNotifi, and
        // they remain separate PendingIntents because their target components differ.
        mRemoteViews.setOnClickPendingIntent(R.id.btnAnalyze, PendingIntent.getService(ctx, idNotifi, onClickServiceIntent, pendingIntentFlags));
        mRemoteViews.setOnClickPendingIntent(R.id.btnLater, PendingIntent.getService(ctx, idNotifi, mIntentCloseNotification, pendingIntentFlags));

        mRemoteViewsCompact.setOnClickPendingIntent(R.id.btnAnalyze, PendingIntent.getService(ctx, idNotifi, onClickServiceIntent, pendingIntentFlags));
        mRemoteViewsCompact.setOnClickPendingIntent(R.id.btnLater, PendingIntent.getService(ctx, idNotifi, mIntentCloseNotification, pendingIntentFlags));

        // Both views get the same line; for example, total = 12 gives "12 " followed by the text
        // of message.
        mRemoteViews.setTextViewText(R.id.textInfoUserSpam, total + " " + ctx.getString(message));
        mRemoteViewsCompact.setTextViewText(R.id.textInfoUserSpam, total + " " + ctx.getString(message));

        // isKeyguardLocked exists from API 16 (JELLY_BEAN); older releases use
        // inKeyguardRestrictedInputMode. && binds tighter than ||, so each version check is paired
        // with its own call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && myKM.isKeyguardLocked()
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN && myKM.inKeyguardRestrictedInputMode()) {
            isPhoneLocked = true;
        }

        PowerManager powerManager = (PowerManager) ctx.getSystemService(ctx.POWER_SERVICE);
        // isInteractive arrived in API 20 (KITKAT_WATCH) and replaces isScreenOn.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH)
            isScreenAwake = powerManager.isScreenOn();
        else
            isScreenAwake = powerManager.isInteractive();

        NotificationCompat.Builder builder;
        // On S and later the tap opens an activity through its own PendingIntent instead of
        // passing through a service first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d("ALF", "Creamos version 1");
            Log.d("ALF", "isPhoneLocked:" + isPhoneLocked);
            Log.d("ALF", "isScreenAwake:" + isScreenAwake);

            Intent mResultIntent;
            // Unlocked with the screen on opens MainActivity; any other state opens
            // NotificationScrollable, which is also the target of the full-screen intent below.
            if(!isPhoneLocked && isScreenAwake) {
                mResultIntent = new Intent(ctx, MainActivity.class);
            }
            else {
                mResultIntent = new Intent(ctx, NotificationScrollable.class);
            }
            // These extras let the opened activity rebuild the alert: the layout id, the count,
            // and the ready-made text in explain.
            mResultIntent.putExtra("idNotifi", idNotifi);
            mResultIntent.putExtra("show", show);
            mResultIntent.putExtra("gameUrl", "https://play.google.com");
            mResultIntent.putExtra("layout", layout);
            mResultIntent.putExtra("total_notifications", total);
            mResultIntent.putExtra("explain", total + " " + ctx.getString(message));
            mResultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The stack builder object will contain an artificial back stack for the started Activity.
            // This ensures that navigating backward from the Activity leads out of your app to the Home screen.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(ctx);
            // Adds the Intent together with its parent stack
            stackBuilder.addNextIntentWithParentStack(mResultIntent);
            // Each alert's own id is its request code, so a newer alert doesn't overwrite the
            // extras of an older one still on screen. The flags are written out here instead of
            // reading pendingIntentFlags.
            pendingClick = stackBuilder.getPendingIntent(idNotifi, (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            // Replaces the btnAnalyze binding made above, so on S and later this button never
            // reaches the service intent.
            mRemoteViews.setOnClickPendingIntent(R.id.btnAnalyze, pendingClick);
            mRemoteViews.setOnClickPendingIntent(R.id.btnLater, PendingIntent.getService(ctx, idNotifi, mIntentCloseNotification, pendingIntentFlags));

            mRemoteViewsCompact.setOnClickPendingIntent(R.id.btnAnalyze, pendingClick);
            mRemoteViewsCompact.setOnClickPendingIntent(R.id.btnLater, PendingIntent.getService(ctx, idNotifi, mIntentCloseNotification, pendingIntentFlags));

            // A locked phone or a dark screen gets a full-screen intent, which can launch the
            // activity at once. When the device is in use, the alert only sets the tap target
            // through setContentIntent.
            if (isPhoneLocked || !isScreenAwake) {
                // On S and later the expanded view reuses the compact layout; below S it uses the
                // full layout.
                builder = new NotificationCompat.Builder(ctx, "important_notifications")
                        .setSmallIcon(R.drawable.icon_service)
                        .setCustomContentView(mRemoteViews)
                        .setCustomHeadsUpContentView(mRemoteViewsCompact)
                        .setCustomBigContentView(mRemoteViewsCompact)
                        .setDefaults(-1)
                        .setFullScreenIntent(pendingClick, true);
            }
            else {
                // The body tap and btnAnalyze fire the same pendingClick here.
                builder = new NotificationCompat.Builder(ctx, "important_notifications")
                        .setSmallIcon(R.drawable.icon_service)
                        .setCustomContentView(mRemoteViews)
                        .setCustomHeadsUpContentView(mRemoteViewsCompact)
                        .setCustomBigContentView(mRemoteViewsCompact)
                        .setContentIntent(pendingClick)
                        .setDefaults(-1);
            }
        }
        else {
            // Below S both cases hand onClickButtonIntent to PendingIntent.getService with the
            // shared flags and idNotifi; only the full-screen versus content-intent choice
            // differs.
            if (isPhoneLocked || !isScreenAwake) {
                builder = new NotificationCompat.Builder(ctx, "important_notifications")
                        .setSmallIcon(R.drawable.icon_service)
                        .setCustomContentView(mRemoteViews)
                        .setCustomHeadsUpContentView(mRemoteViewsCompact)
                        .setCustomBigContentView(mRemoteViews)
                        .setDefaults(-1)
                        .setFullScreenIntent(PendingIntent.getService(ctx, idNotifi, onClickButtonIntent, pendingIntentFlags), true);
            }
            else {
                builder = new NotificationCompat.Builder(ctx, "important_notifications")
                        .setSmallIcon(R.drawable.icon_service)
                        .setCustomContentView(mRemoteViews)
                        .setCustomHeadsUpContentView(mRemoteViewsCompact)
                        .setCustomBigContentView(mRemoteViews)
                        .setDefaults(-1)
                        .setContentIntent(PendingIntent.getService(ctx, idNotifi, onClickButtonIntent, pendingIntentFlags));
            }
        }
        // The Notification is only built here; the caller decides when and under which id it is
        // posted.
        return builder.build();
    }

    /**
     * Follows the same flow as createSpamNotification without the text line: no textInfoUserSpam
     * text is set, and on S and later the activity intent carries no total_notifications or
     * explain extras.
     */
    public static Notification createImportantNotification(Context ctx, Integer idNotifi, Integer layout, Integer layoutCompact, Class activityClass, Class serviceClass, Integer show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Uri soundUri = Uri.parse("android.resource://" + ctx.getPackageName() + "/" + R.raw.notification_sound);
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
            String CHANNEL_ID = "important_notifications";
            // Same channel id as the spam alert, so this name replaces alarm_notifications
            // whenever this method runs after it, and the other way round.
            String CHANNEL_NAME = "important notifications";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("important notifications");
            channel.setSound(soundUri, audioAttributes);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = ctx.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        RemoteViews mRemoteViews = new RemoteViews(ctx.getPackageName(), layout);
        RemoteViews mRemoteViewsCompact = new RemoteViews(ctx.getPackageName(), layoutCompact);

        ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());

        Intent onClickButtonIntent = new Intent(ctx, activityClass);
        onClickButtonIntent.putExtra("idNotifi", idNotifi);
        onClickButtonIntent.putExtra("show", show);
        onClickButtonIntent.putExtra("gameUrl", "https://play.google.com");
        onClickButtonIntent.setAction("normal1");

        Intent onClickServiceIntent = new Intent(ctx, serviceClass);
        onClickServiceIntent.putExtra("idNotifi", idNotifi);
        onClickServiceIntent.putExtra("show", show);
        onClickServiceIntent.putExtra("gameUrl", "https://play.google.com");
        onClickServiceIntent.setAction("normal1");

        Intent mIntentCloseNotification = new Intent(ctx, NotificationIntentServiceCloseNotification.class);
        mIntentCloseNotification.putExtra("idNotifi", idNotifi);
        mIntentCloseNotification.setAction("normal2");

        // Lock and screen state drive the same four-way choice as in createSpamNotification: API
        // level below or at least S, crossed with locked or dark against unlocked and awake.
        KeyguardManager myKM = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isPhoneLocked = false;
        boolean isScreenAwake = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        }

        PendingIntent pendingClick;

        // Below S these service bindings stand; on S and later btnAnalyze is rebound to
        // pendingClick.
        mRemoteViews.setOnClickPendingIntent(R.id.btnAnalyze, PendingIntent.getService(ctx, idNotifi, onClickServiceIntent, pendingIntentFlags));
        mRemoteViews.setOnClickPendingIntent(R.id.btnLater, PendingIntent.getService(ctx, idNotifi, mIntentCloseNotification, pendingIntentFlags));

        mRemoteViewsCompact.setOnClickPendingIntent(R.id.btnAnalyze, PendingIntent.getService(ctx, idNotifi, onClickServiceIntent, pendingIntentFlags));
        mRemoteViewsCompact.setOnClickPendingIntent(R.id.btnLater, PendingIntent.getService(ctx, idNotifi, mIntentCloseNotification, pendingIntentFlags));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && myKM.isKeyguardLocked()
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN && myKM.inKeyguardRestrictedInputMode()) {
            isPhoneLocked = true;
        }

        PowerManager powerManager = (PowerManager) ctx.getSystemService(ctx.POWER_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH)
            isScreenAwake = powerManager.isScreenOn();
        else
            isScreenAwake = powerManager.isInteractive();

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Log.d("ALF", "Creamos version 1");
            Log.d("ALF", "isPhoneLocked:" + isPhoneLocked);
            Log.d("ALF", "isScreenAwake:" + isScreenAwake);

            Intent mResultIntent;
            // Unlocked with the screen on opens MainActivity; otherwise NotificationScrollable
            // opens, receiving the layout id but no count.
            if(!isPhoneLocked && isScreenAwake) {
                mResultIntent = new Intent(ctx, MainActivity.class);
            }
            else {
                mResultIntent = new Intent(ctx, NotificationScrollable.class);
            }
            mResultIntent.putExtra("idNotifi", idNotifi);
            mResultIntent.putExtra("show", show);
            mResultIntent.putExtra("gameUrl", "https://play.google.com");
            mResultIntent.putExtra("layout", layout);
            mResultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The stack builder object will contain an artificial back stack for the started Activity.
            // This ensures that navigating backward from the Activity leads out of your app to the Home screen.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(ctx);
            // Adds the Intent together with its parent stack
            stackBuilder.addNextIntentWithParentStack(mResultIntent);
            // Each alert's own id is its request code, as for the spam alerts.
            pendingClick = stackBuilder.getPendingIntent(idNotifi, (PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            // Overrides the earlier btnAnalyze service binding for S and later, exactly as in the
            // spam alert.
            mRemoteViews.setOnClickPendingIntent(R.id.btnAnalyze, pendingClick);
            mRemoteViews.setOnClickPendingIntent(R.id.btnLater, PendingIntent.getService(ctx, idNotifi, mIntentCloseNotification, pendingIntentFlags));

            mRemoteViewsCompact.setOnClickPendingIntent(R.id.btnAnalyze, pendingClick);
            mRemoteViewsCompact.setOnClickPendingIntent(R.id.btnLater, PendingIntent.getService(ctx, idNotifi, mIntentCloseNotification, pendingIntentFlags));

            // A locked phone or a dark screen gets a full-screen intent, which can launch the
            // activity at once. When the device is in use, the alert only sets the tap target
            // through setContentIntent.
            if (isPhoneLocked || !isScreenAwake) {
                // A locked or dark device gets the full-screen intent as well as the heads-up
                // compact view.
                builder = new NotificationCompat.Builder(ctx, "important_notifications")
                        .setSmallIcon(R.drawable.icon_service)
                        .setCustomContentView(mRemoteViews)
                        .setCustomHeadsUpContentView(mRemoteViewsCompact)
                        .setCustomBigContentView(mRemoteViewsCompact)
                        .setDefaults(-1)
                        .setFullScreenIntent(pendingClick, true);
            }
            else {
                builder = new NotificationCompat.Builder(ctx, "important_notifications")
                        .setSmallIcon(R.drawable.icon_service)
                        .setCustomContentView(mRemoteViews)
                        .setCustomHeadsUpContentView(mRemoteViewsCompact)
                        .setCustomBigContentView(mRemoteViewsCompact)
                        .setContentIntent(pendingClick)
                        .setDefaults(-1);
            }
        }
        else {
            // Below S the expanded view is the full layout and every tap target is a service
            // PendingIntent keyed by idNotifi.
            if (isPhoneLocked || !isScreenAwake) {
                builder = new NotificationCompat.Builder(ctx, "important_notifications")
                        .setSmallIcon(R.drawable.icon_service)
                        .setCustomContentView(mRemoteViews)
                        .setCustomHeadsUpContentView(mRemoteViewsCompact)
                        .setCustomBigContentView(mRemoteViews)
                        .setDefaults(-1)
                        .setFullScreenIntent(PendingIntent.getService(ctx, idNotifi, onClickButtonIntent, pendingIntentFlags), true);
            }
            else {
                builder = new NotificationCompat.Builder(ctx, "important_notifications")
                        .setSmallIcon(R.drawable.icon_service)
                        .setCustomContentView(mRemoteViews)
                        .setCustomHeadsUpContentView(mRemoteViewsCompact)
                        .setCustomBigContentView(mRemoteViews)
                        .setDefaults(-1)
                        .setContentIntent(PendingIntent.getService(ctx, idNotifi, onClickButtonIntent, pendingIntentFlags));
            }
        }

        // Returns the built Notification for the caller to post.
        return builder.build();
    }
}
