package com.bridazo.pro.beeztel;

import static com.bridazo.pro.beeztel.AppTesting.assertShownFromTheMainThread;
import static com.bridazo.pro.beeztel.AppTesting.follow;
import static com.bridazo.pro.beeztel.AppTesting.holdBackgroundWork;
import static com.bridazo.pro.beeztel.AppTesting.install;
import static com.bridazo.pro.beeztel.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanBattery;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanBooster;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanCoolCpu;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.Cleanv2;
import com.bridazo.pro.beeztel.util.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


/**
 * Runs the booster, cooler and battery tools from the main screen to their end, and checks what
 * the hub and the clean layer offer afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsHubTest {

    @Before
    public void nothingDoneYet() {
        // These flags are static and outlive a test, so each test starts with no tool done.
        AdManager.phoneBoosted = false;
        AdManager.cpuCooled = false;
        AdManager.batteryOptimized = false;
        for (int i = 0; i < 4; i++) install("com.example.app" + i);
    }

    /** The started screen of the given class, skipping the prompts started alongside it. */
    private static Intent started(Activity from, Class<?> screen) {
        // Each call consumes the started intents in order, so intents for other classes are
        // dropped and a later call cannot see them.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        throw new AssertionError("never started " + screen.getName());
    }

    /**
     * Kept so a test can still read the animation's views after runTool returns.
     */
    private Activity lastAnimation;

    /** Runs a tool from the main screen to its end, and returns the hub it lands on. */
    private IntermediateActivity runTool(int mainButton, Class<? extends Activity> tool, Class<? extends Activity> animation) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(mainButton).performClick();
        Activity scan = follow(main, tool);
        // Waits for the scan to enable the delete button before pressing it.
        waitFor(() -> scan.findViewById(R.id.proCleanDeleteButton).isEnabled());
        scan.findViewById(R.id.proCleanDeleteButton).performClick();
        Activity anim = follow(scan, animation);
        lastAnimation = anim;
        // Gives the animation up to 20 simulated seconds to finish itself, with short real sleeps
        // between steps for work off the main thread.
        for (int i = 0; i < 20 && !anim.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Thread.sleep(20);
        }
        // The animation must start the main screen, and that screen must open the hub with
        // defaultGotoMain set.
        MainActivity back = Robolectric.buildActivity(MainActivity.class, started(anim, MainActivity.class)).setup().get();
        Intent hub = started(back, IntermediateActivity.class);
        assertTrue(hub.getBooleanExtra("defaultGotoMain", false));
        return Robolectric.buildActivity(IntermediateActivity.class, hub).setup().get();
    }

    @Test
    public void boosterRunsToTheHubWhichThenSaysItIsDone() throws Exception {
        IntermediateActivity hub = runTool(R.id.button_boost, CleanBooster.class, AnimationBoost.class);
        // Once boosted, the hub hides the booster's entry.
        assertEquals(View.GONE, hub.findViewById(R.id.action_charge_booster).getVisibility());
        assertFalse(hub.findViewById(R.id.button_boost).isShown());
        // A hub opened afresh with the phone boosted sends the boost button to AllOk instead of
        // the tool.
        IntermediateActivity later = Robolectric.buildActivity(IntermediateActivity.class).setup().get();
        later.findViewById(R.id.button_boost).performClick();
        assertEquals(AllOk.class.getName(), started(later, AllOk.class).getComponent().getClassName());
    }

    @Test
    public void coolerReportsInTheStoredUnitAndBatteryReachesTheHub() throws Exception {
        // Stored before the run so the cooler reads Fahrenheit from the start.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserPreferences", 0).edit()
                .putString("temperature_unit", "fahrenheit").commit();
        IntermediateActivity hub = runTool(R.id.button_cool, CleanCoolCpu.class, AnimationCpuCooler.class);
        assertEquals(View.GONE, hub.findViewById(R.id.action_coool_cpu).getVisibility());
        assertFalse(hub.findViewById(R.id.button_cool).isShown());
        assertTrue(AdManager.cpuCooled);
        assertTrue(((TextView) lastAnimation.findViewById(R.id.cpucooler)).getText().toString().endsWith("ºF"));

        // A second run in the same test; the cooled flag stays set while the battery tool runs.
        hub = runTool(R.id.button_battery, CleanBattery.class, AnimationBattery.class);
        assertEquals(View.GONE, hub.findViewById(R.id.action_battery_saver).getVisibility());
        assertFalse(hub.findViewById(R.id.button_battery).isShown());
        assertTrue(AdManager.batteryOptimized);
    }

    @Test
    public void scansAndTheirAnimationsShowWhatTheyFindFromTheMainThreadOnly() throws Exception {
        AppTesting.grantAllFilesAccess();
        java.io.File downloads = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        // An empty file in Downloads gives the scans something to find.
        new java.io.FileOutputStream(new java.io.File(downloads, "report.pdf")).close();
        // Called before the screens are built, so it covers the work they start.
        holdBackgroundWork();
        for (Class<? extends Activity> screen : java.util.List.of(CleanCoolCpu.class, CleanBattery.class, Cleanv2.class)) {
            Activity scan = Robolectric.buildActivity(screen).setup().get();
            RecyclerView files = scan.findViewById(R.id.proCleanBigFilesGrid);
            // Reads the path label and, where the screen has a grid with an adapter, its item
            // count.
            assertShownFromTheMainThread(screen.getSimpleName(), () -> ((TextView) scan.findViewById(R.id.currentPath)).getText().toString()
                    + (files == null || files.getAdapter() == null ? "" : " " + files.getAdapter().getItemCount()));
        }
        AnimationBoost boost = Robolectric.buildActivity(AnimationBoost.class).setup().get();
        assertShownFromTheMainThread("booster", () -> new java.util.ArrayList<>(boost.appItems));
        AnimationClean clean = Robolectric.buildActivity(AnimationClean.class).setup().get();
        assertShownFromTheMainThread("clean", () -> new java.util.ArrayList<>(clean.appItems));
        AnimationCpuCooler cooler = Robolectric.buildActivity(AnimationCpuCooler.class).setup().get();
        assertShownFromTheMainThread("cooler", () -> new java.util.ArrayList<>(cooler.items));
        AnimationBattery battery = Robolectric.buildActivity(AnimationBattery.class).setup().get();
        assertShownFromTheMainThread("battery", () -> new java.util.ArrayList<>(battery.scannedApps));
        ScanningJunk2 junk = Robolectric.buildActivity(ScanningJunk2.class, new Intent().putExtra("junk", "1.0")).setup().get();
        assertShownFromTheMainThread("junk", () -> new java.util.ArrayList<>(junk.items));
    }

    @Test
    public void temperatureRuleTurnsCelsiusIntoWholeFahrenheit() {
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("UserPreferences", 0);
        // Celsius is the unit while none is stored.
        assertEquals("21ºC", AnimationCpuCooler.formatTemperature(prefs, 21));
        prefs.edit().putString("temperature_unit", "fahrenheit").commit();
        assertEquals("69ºF", AnimationCpuCooler.formatTemperature(prefs, 21));
    }

    @Test
    public void hubOpensTheToolWhileItsAlertIsOnEvenWhenDone() {
        // The tool is done, yet with its alert on, the boost button still opens the tool rather
        // than AllOk.
        AdManager.phoneBoosted = true;
        RuntimeEnvironment.getApplication().getSharedPreferences("UserPreferences", 0).edit()
                .putBoolean("boost_alert", true).commit();
        IntermediateActivity hub = Robolectric.buildActivity(IntermediateActivity.class).setup().get();
        hub.findViewById(R.id.button_boost).performClick();
        assertEquals(CleanBooster.class.getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFromTheHubOffersTheToolStillToDoAndNothingOnceAllAreDone() {
        // With defaultGotoMain set, closing the hub leads to the main screen.
        Intent toHub = new Intent(RuntimeEnvironment.getApplication(), IntermediateActivity.class).putExtra("defaultGotoMain", true);
        IntermediateActivity hub = Robolectric.buildActivity(IntermediateActivity.class, toHub).setup().get();
        hub.findViewById(R.id.backClose).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(hub, MainActivity.class)).setup().get();
        // With the cooler not yet done, its button on the clean layer opens the cooler.
        CleanLayer layer = follow(main, CleanLayer.class);
        layer.findViewById(R.id.btnCool).performClick();
        assertEquals(CleanCoolCpu.class.getName(), shadowOf(layer).getNextStartedActivity().getComponent().getClassName());

        // With all three done, the button opens nothing and the layer finishes itself.
        AdManager.cpuCooled = AdManager.phoneBoosted = AdManager.batteryOptimized = true;
        CleanLayer done = Robolectric.buildActivity(CleanLayer.class).setup().get();
        done.findViewById(R.id.btnCool).performClick();
        assertNull(shadowOf(done).getNextStartedActivity());
        assertTrue(done.isFinishing());
    }
}
