package com.bridazo.pro.beeztel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.bridazo.pro.beeztel.Services.MyWallpaperService;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanBattery;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanBooster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The battery temperature extra is in tenths of a degree Celsius, so 300 means 30 ºC.
     */
    private void batteryAt(int tenthsOfDegree) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree);
        // A sticky broadcast stays available, so the activity still reads it when it registers
        // later.
        app.sendStickyBroadcast(battery);
    }

    @Test
    public void launcherShowsRamInUseAndBatteryTemperature() {
        batteryAt(300);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(((TextView) main.findViewById(R.id.space_to_free)).getText().toString()
                .matches("\\d+% RAM in use"));
        // The temperature is shown as whole degrees with the unit after it.
        assertEquals("30ºC", ((TextView) main.findViewById(R.id.temptext)).getText().toString());
    }

    @Test
    public void temperatureFollowsTheStoredUnit() {
        batteryAt(300);
        // commit writes synchronously, so the activity sees the unit when it is created.
        app.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE).edit()
                .putString("temperature_unit", "fahrenheit").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 30 × 9/5 + 32 = 86.
        assertEquals("86ºF", ((TextView) main.findViewById(R.id.temptext)).getText().toString());
    }

    @Test
    public void showOpensItsToolOnlyWhenSent() {
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the show extra, no other screen is started.
        assertNull(shadowOf(plain).getNextStartedActivity());

        Intent intent = new Intent(app, MainActivity.class).putExtra("show", 0);
        MainActivity booster = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(CleanBooster.class.getName(), shadowOf(booster).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quickBoosterOpensTheWallpaperPickerPresetToTheService() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_quick_booster).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
        assertEquals(new ComponentName(main, MyWallpaperService.class),
                picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    @Test
    public void notificationTapCancelsItsNotification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The intent below carries the same id, 12, in idNotifi.
        manager.notify(12, new android.app.Notification());
        Intent intent = new Intent(app, MainActivity.class).putExtra("show", 1).putExtra("idNotifi", 12);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Creating the activity cancels the notification with that id.
        assertNull(shadowOf(manager).getNotification(12));
        assertEquals(CleanBattery.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
