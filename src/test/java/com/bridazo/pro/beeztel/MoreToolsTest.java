package com.bridazo.pro.beeztel;

import static com.bridazo.pro.beeztel.AppTesting.follow;
import static com.bridazo.pro.beeztel.AppTesting.install;
import static com.bridazo.pro.beeztel.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.hardware.camera2.CameraManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bridazo.pro.beeztel.Tools.BatteryInfo.Activities.BatteryInfo;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanBattery;
import com.bridazo.pro.beeztel.Tools.Privacy.Activities.PrivacySubmenu;
import com.bridazo.pro.beeztel.appdata.InstalledAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreToolsTest {

    @Test
    public void cameraButtonListsTheAppsThatRequestTheCamera() throws Exception {
        install("com.example.photos", Manifest.permission.CAMERA, Manifest.permission.INTERNET);
        install("com.example.scanner", Manifest.permission.CAMERA);
        install("com.example.notes", Manifest.permission.INTERNET);
        install("com.example.clock");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_tools).performClick();
        ToolsActivity tools = follow(main, ToolsActivity.class);
        tools.findViewById(R.id.camera_apps).performClick();
        PrivacySubmenu privacy = follow(tools, PrivacySubmenu.class);
        ListView list = privacy.findViewById(R.id.listSubmenuViewProduct);
        // The list fills in the background. Only the two packages that request CAMERA belong in
        // it, so the wait ends at exactly 2.
        waitFor(() -> list.getAdapter().getCount() == 2);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((InstalledAppInfo) list.getAdapter().getItem(i)).getPackageInfo().packageName);
        }
        // The adapter's order is not asserted, so the names are sorted before comparing.
        names.sort(null);
        assertEquals(List.of("com.example.photos", "com.example.scanner"), names);
    }

    @Test
    public void batteryInfoShowsTheBroadcastBattery() {
        BatteryInfo info = Robolectric.buildActivity(BatteryInfo.class).setup().get();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PRESENT, true)
                .putExtra(BatteryManager.EXTRA_LEVEL, 64).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB)
                .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4100);
        RuntimeEnvironment.getApplication().sendBroadcast(battery);
        // The receiver runs on the main looper, so the broadcast is handled only once it idles.
        ShadowLooper.idleMainLooper();
        assertEquals("Good", ((TextView) info.findViewById(R.id.healthText)).getText().toString());
        // A level of 64 on a scale of 100 is shown as "64 %".
        assertEquals("64 %", ((TextView) info.findViewById(R.id.batteryPctText)).getText().toString());
        assertEquals("Li-ion", ((TextView) info.findViewById(R.id.technologyText)).getText().toString());
        // The temperature extra is in tenths of a degree, so 312 gives 31.2. Only the prefix is
        // checked, so any unit suffix may follow.
        assertTrue(((TextView) info.findViewById(R.id.tempText)).getText().toString().startsWith("31.2"));
    }

    @Test
    public void flashlightTurnsOnAtOpenAndTheImageTogglesIt() throws Exception {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Registers camera "0" so the screen has a torch to switch, and the shadow records its
        // torch mode.
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        LightActivity light = Robolectric.buildActivity(LightActivity.class).setup().get();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        light.findViewById(R.id.imageLight).performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    @Config(qualifiers = "pl")
    public void languageScreenPreselectsTheDeviceLanguageAndHighlightsATappedCard() {
        java.util.Locale.setDefault(new java.util.Locale("pl"));
        SelectLanguageActivity languages = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        // With Polish as the device language, Polski appears on the textES card and Spanish takes
        // the textPL card.
        assertEquals("Polski", ((TextView) languages.findViewById(R.id.textES)).getText().toString());
        assertEquals("Español", ((TextView) languages.findViewById(R.id.textPL)).getText().toString());
        int selected = languages.getResources().getColor(R.color.tab_background_selected);
        CardView french = languages.findViewById(R.id.fr);
        french.performClick();
        assertEquals(ColorStateList.valueOf(selected), french.getCardBackgroundColor());
    }

    @Test
    public void ultraPowerSaverFillsTheRingThenDimsTheScreenAndMovesOn() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Write access to system settings is given both as a granted permission and as an allowed
        // app-op, so the screen may set the brightness.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        shadowOf((android.app.AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(),
                android.app.AppOpsManager.MODE_ALLOWED);
        UltraPowerSaverActivity saver = Robolectric.buildActivity(UltraPowerSaverActivity.class).setup().get();
        // Three seconds of looper time let the ring reach 100% and the brightness and next-screen
        // steps run.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("100%", ((TextView) saver.findViewById(R.id.completion)).getText().toString());
        // A default of -1 tells an unwritten setting apart from the expected 20.
        assertEquals(20, Settings.System.getInt(saver.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals(CleanBattery.class.getName(), shadowOf(saver).getNextStartedActivity().getComponent().getClassName());
    }
}
