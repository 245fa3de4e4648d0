package com.bridazo.pro.beeztel;

import static com.bridazo.pro.beeztel.AppTesting.follow;
import static com.bridazo.pro.beeztel.AppTesting.install;
import static com.bridazo.pro.beeztel.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.Cleanv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JunkCleaningTest {

    private static File file(File dir, String name, int size) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    private static CheckBox rowCheckBox(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.itemName)).getText().toString().equals(name)) {
                return list.getChildAt(i).findViewById(R.id.itemCheckBox);
            }
        }
        throw new AssertionError("no row for " + name);
    }

    @Test
    public void deletesExactlyTheTickedFilesFromDownloads() throws Exception {
        // Reset so that a value set by an earlier test does not carry over.
        MainActivity.junkCleaned = false;
        AppTesting.grantAllFilesAccess();
        // Fifty apps give the app scan work to do while the first tick below is tried.
        for (int i = 0; i < 50; i++) install("com.example.app" + i);
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File pdf = file(downloads, "report.pdf", 3000);
        File jpg = file(downloads, "photo.jpg", 5000);
        File txt = file(downloads, "notes.txt", 700);
        file(downloads, "data.qqq", 100);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonCleanJunk).performClick();
        PreCleanActivity preClean = follow(main, PreCleanActivity.class);
        assertTrue(((TextView) preClean.findViewById(R.id.space_to_free_storage)).getText().toString().matches("\\d+% storage in use"));
        preClean.findViewById(R.id.buttonContinue).performClick();
        Cleanv2 clean = follow(preClean, Cleanv2.class);

        RecyclerView list = clean.findViewById(R.id.proCleanBigFilesGrid);
        // Three rows: the pdf, the jpg and the txt. The .qqq file is not listed.
        waitFor(() -> list.getChildCount() == 3);
        // The screen itself gives the list room for its rows and keeps the delete button on it.
        assertTrue(list.getHeight() >= 4 * list.getChildAt(0).getHeight());
        View delete = clean.findViewById(R.id.proCleanDeleteButton);
        int[] at = new int[2];
        delete.getLocationInWindow(at);
        // The bottom edge of the button must lie inside the window.
        assertTrue(at[1] + delete.getHeight() <= clean.getWindow().getDecorView().getHeight());
        // While the app scan still runs, a tick is refused.
        rowCheckBox(list, "report.pdf").performClick();
        assertEquals(clean.getString(R.string.wait_until_process_finished), ShadowToast.getTextOfLatestToast());
        assertTrue(clean.adapter.getSelectedItems().isEmpty());

        // The delete button is enabled once the app scan has ended, and only then is a tick
        // accepted.
        waitFor(() -> clean.findViewById(R.id.proCleanDeleteButton).isEnabled());
        rowCheckBox(list, "report.pdf").performClick();
        rowCheckBox(list, "photo.jpg").performClick();
        clean.findViewById(R.id.proCleanDeleteButton).performClick();

        assertFalse(pdf.exists());
        assertFalse(jpg.exists());
        // The unticked file must survive.
        assertTrue(txt.exists());
        ScanningJunk2 result = follow(clean, ScanningJunk2.class);
        waitFor(result::isFinishing);

        // After a junk clean, the hub that the next tool lands on offers the RAM optimizer.
        MainActivity back = Robolectric.buildActivity(MainActivity.class, new android.content.Intent().putExtra("lastAction", 1)).setup().get();
        IntermediateActivity hub = follow(back, IntermediateActivity.class);
        assertTrue(hub.findViewById(R.id.button_ram).isShown());
        hub.findViewById(R.id.button_ram).performClick();
        AnimationRamOptimizer ram = follow(hub, AnimationRamOptimizer.class);
        // Up to 20 simulated seconds for the optimizer to finish by itself.
        for (int i = 0; i < 20 && !ram.isFinishing(); i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        // getIntExtra returns 0 when the extra is absent, so the check cannot pass by accident.
        assertEquals(4, shadowOf(ram).getNextStartedActivity().getIntExtra("lastAction", 0));
    }
}
