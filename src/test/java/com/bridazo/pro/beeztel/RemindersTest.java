package com.bridazo.pro.beeztel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.PowerManager;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanBattery;
import com.bridazo.pro.beeztel.Workers.MyWorker;
import com.bridazo.pro.beeztel.filetype.notification.db.NotificationsTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private final SharedPreferences prefs = app.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
    private TimeZone zone;

    @Before
    public void keepZone() {
        // localHour changes the JVM default zone, so it is restored after each test.
        zone = TimeZone.getDefault();
        // Every test runs with the screen reported as on.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIsInteractive(true);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Moves the local clock to the given hour by picking the time zone in which it is that hour now. */
    private static void localHour(int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long nowMinutes = utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE);
        long offset = Math.floorMod(hour * 60 + 5 - nowMinutes, 24 * 60);
        // Offsets above 12 h are folded back, so the zone stays within ±12 h. For hour 23 at 01:00
        // UTC, 1325 becomes −115 min, so local time is 23:05.
        if (offset > 12 * 60) offset -= 24 * 60;
        TimeZone.setDefault(new SimpleTimeZone((int) offset * 60_000, "test"));
    }

    private void battery(int level, int status) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, level);
        battery.putExtra(BatteryManager.EXTRA_SCALE, 100);
        battery.putExtra(BatteryManager.EXTRA_STATUS, status);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 250);
        // Sticky, so the battery state is still available when the worker reads it later.
        app.sendStickyBroadcast(battery);
    }

    private void runWorker() {
        // Builds the worker by hand and runs doWork synchronously, outside WorkManager's
        // scheduling.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, null, null, null, null, null);
        new MyWorker(app, params).doWork();
    }

    private void lastActionLongAgo() {
        // One hour back is 60 × 60 000 = 3 600 000 ms before now.
        prefs.edit().putLong("last_time_action", System.currentTimeMillis() - 60 * 60_000L).commit();
    }

    @Test
    public void theAppsStartSchedulesTheWorkerOnceAndPostsTheServiceNotification() throws Exception {
        // The unique work name allows a single entry, and id 1 is the service notification.
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("mi_nombre").get();
        assertEquals(1, work.size());
        assertNotNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void lowBatteryInTheDayPostsTheBatteryReminderWhoseAnalyzeOpensTheSaver() throws Exception {
        localHour(10);
        battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING);
        lastActionLongAgo();
        runWorker();
        // Id 12 is shared by the battery and junk reminders, so the alert flags tell which one was
        // posted.
        Notification reminder = shadowOf(notifications).getNotification(12);
        assertNotNull(reminder);
        assertTrue(prefs.getBoolean("battery_alert", false));
        assertFalse(prefs.getBoolean("trash_alert", false));

        Intent analyze = shadowOf(reminder.contentIntent).getSavedIntent();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, analyze).setup().get();
        assertNull(shadowOf(notifications).getNotification(12));
        assertEquals(CleanBattery.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSpamAndBatteryRemindersEachOpenTheirOwnToolAndCancelOnlyThemselves() {
        NotificationsTable table = new NotificationsTable(app);
        for (String site : new String[] {"sale.example.com", "news.example.org"}) {
            ContentValues push = new ContentValues();
            push.put("package", "com.android.chrome");
            push.put("domain", site);
            push.put("spam", 1);
            table.insertNotification(push);
        }
        localHour(20);
        battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING);
        lastActionLongAgo();
        runWorker();
        Intent spamTap = shadowOf(shadowOf(notifications).getNotification(24).contentIntent).getSavedIntent();
        Intent batteryTap = shadowOf(shadowOf(notifications).getNotification(12).contentIntent).getSavedIntent();

        MainActivity spam = Robolectric.buildActivity(MainActivity.class, spamTap).setup().get();
        // Opening the spam reminder cancels id 24 only, and the battery reminder stays posted.
        assertNull(shadowOf(notifications).getNotification(24));
        assertNotNull(shadowOf(notifications).getNotification(12));
        assertEquals(NotificationsActivity.class.getName(), shadowOf(spam).getNextStartedActivity().getComponent().getClassName());
        MainActivity lowBattery = Robolectric.buildActivity(MainActivity.class, batteryTap).setup().get();
        assertNull(shadowOf(notifications).getNotification(12));
        assertEquals(CleanBattery.class.getName(), shadowOf(lowBattery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void automaticCleanOrTheNightKeepsTheRemindersBack() {
        battery(20, BatteryManager.BATTERY_STATUS_DISCHARGING);
        localHour(10);
        lastActionLongAgo();
        prefs.edit().putBoolean("clean_automatic", true).commit();
        runWorker();
        assertNull(shadowOf(notifications).getNotification(12));

        // 23:05 local time keeps the reminder back even with automatic clean off.
        localHour(23);
        prefs.edit().putBoolean("clean_automatic", false).commit();
        runWorker();
        assertNull(shadowOf(notifications).getNotification(12));
    }

    @Test
    public void withAFullBatteryTheJunkReminderComesFirst() {
        localHour(10);
        battery(90, BatteryManager.BATTERY_STATUS_CHARGING);
        lastActionLongAgo();
        runWorker();
        assertNotNull(shadowOf(notifications).getNotification(12));
        assertTrue(prefs.getBoolean("trash_alert", false));
        assertFalse(prefs.getBoolean("boost_alert", false));
    }

    @Test
    public void theBoostReminderServiceOpensTheBoosterAlertWhoseAnalyzeOpensTheBooster() throws Exception {
        Intent tap = new Intent(app, com.bridazo.pro.beeztel.Notifications.NotificationIntentServiceBoosterFSI.class)
                .putExtra("idNotifi", 12).putExtra("show", 0);
        android.app.IntentService service = Robolectric.buildService(
                com.bridazo.pro.beeztel.Notifications.NotificationIntentServiceBoosterFSI.class, tap).create().get();
        // onHandleIntent is not public and create() never runs it, so it is invoked by reflection.
        java.lang.reflect.Method handle = service.getClass().getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, tap);
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(BoosterActivityAlert.class.getName(), alert.getComponent().getClassName());
        BoosterActivityAlert screen = Robolectric.buildActivity(BoosterActivityAlert.class, alert).setup().get();
        screen.findViewById(R.id.btnAnalyze).performClick();
        assertEquals(0, shadowOf(screen).getNextStartedActivity().getIntExtra("show", -1));
    }

    @Test
    public void theServiceNotificationsMenuOpensTheMatchingTools() {
        Notification service = com.bridazo.pro.beeztel.Notifications.NotificationHelper.createServiceNotification(app);
        android.widget.FrameLayout parent = new android.widget.FrameLayout(app);
        // Applying the RemoteViews inflates real views whose clicks fire their pending intents.
        android.view.View menu = service.contentView.apply(app, parent);
        int[] items = {R.id.menu_notification_booster, R.id.menu_notification_battery, R.id.menu_notification_cooler,
                R.id.menu_notification_trash, R.id.menu_notification_light};
        // Each menu item is paired by index with the show code MainActivity receives.
        int[] shows = {0, 1, 2, 3, 5};
        for (int i = 0; i < items.length; i++) {
            menu.findViewById(items[i]).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(shows[i], opened.getIntExtra("show", -1));
        }
    }

    @Test
    public void theLockScreenAlertShowsItsCardInARowOnceUsedForABlankEdge() {
        Intent alert = new Intent(app, com.bridazo.pro.beeztel.Notifications.NotificationScrollable.class)
                .putExtra("layout", R.layout.notification_headup_trash_alert).putExtra("idNotifi", 12);
        android.app.Activity screen = Robolectric.buildActivity(com.bridazo.pro.beeztel.Notifications.NotificationScrollable.class, alert).setup().get();
        androidx.recyclerview.widget.RecyclerView cards = screen.findViewById(R.id.notificaciones);
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = cards.getAdapter();
        // One holder is bound to position 0 and then reused for position 1, as a recycled row
        // would be. The card must turn visible again and show the junk text.
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = adapter.onCreateViewHolder(cards, 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(android.view.View.VISIBLE, row.itemView.findViewById(R.id.notificacion).getVisibility());
        assertEquals(app.getString(R.string.junk_alert_content), ((android.widget.TextView) row.itemView.findViewById(R.id.title)).getText().toString());
    }
}
