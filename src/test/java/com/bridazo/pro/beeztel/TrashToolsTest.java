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

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.FilesList;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.InstalledAppsList;
import com.bridazo.pro.beeztel.Tools.Uninstall.Activities.UninstallSubmenu;
import com.bridazo.pro.beeztel.filetype.ui.model.FileItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Covers the trash tools: big files with their filters, sort and preview, social apps' files, and
 * uninstall.
 */
@RunWith(RobolectricTestRunner.class)
public class TrashToolsTest {

    /**
     * Sets the length without writing any data; the folder is created first, and an existing file
     * is cut or grown to size.
     */
    private static File file(File dir, String name, long size) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }

    /**
     * Names in the order the adapter shows them, after its filter and sort.
     */
    private static List<String> names(FilesList list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.filesAdapter.visibleItems.size(); i++) {
            names.add(list.filesAdapter.visibleItems.get(i).getFile().getName());
        }
        return names;
    }

    /**
     * Waits for both the progress bar to go and the count to match, since the count alone can
     * match while the scan still runs.
     */
    private static FilesList scanned(FilesList list, int expected) throws Exception {
        waitFor(() -> list.findViewById(R.id.cleaningProgressBar).getVisibility() != View.VISIBLE
                && list.filesAdapter.getItemCount() == expected);
        return list;
    }

    /** An app that the system files under the social category. */
    private static void installSocialApp(String packageName) {
        // The category is set on the returned info and then installed again, so the package
        // manager reports the app as social.
        PackageInfo app = install(packageName);
        app.applicationInfo.category = ApplicationInfo.CATEGORY_SOCIAL;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    private static TrashActivity trash() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_trash).performClick();
        return follow(main, TrashActivity.class);
    }

    @Test
    public void bigFilesListsLargeKnownFilesAndDeletesTheTickedOnes() throws Exception {
        AppTesting.grantAllFilesAccess();
        File root = Environment.getExternalStorageDirectory();
        // Only the three large files of known types may be listed: small.pdf is too small and
        // blob.qqq has an unknown extension.
        File movie = file(new File(root, "Movies"), "trip.mp4", 9_000_000);
        File book = file(root, "manual.pdf", 7_000_000);
        File photo = file(new File(root, "DCIM"), "big.jpg", 6_000_000);
        file(root, "small.pdf", 1_000);
        file(root, "blob.qqq", 8_000_000);

        TrashActivity trash = trash();
        trash.findViewById(R.id.big_button).performClick();
        FilesList list = scanned(follow(trash, FilesList.class), 3);
        // The first order is largest first: 9, 7, then 6 million bytes.
        assertEquals(List.of("trip.mp4", "manual.pdf", "big.jpg"), names(list));
        assertEquals("Found: 3", ((TextView) list.findViewById(R.id.textCleanFilesSize)).getText().toString());

        // The order box flips the list to smallest first.
        list.findViewById(R.id.filesCheckBoxOrder).performClick();
        waitFor(() -> names(list).get(0).equals("big.jpg"));
        assertEquals(List.of("big.jpg", "manual.pdf", "trip.mp4"), names(list));

        // Ticking PDF shows only PDFs; ticking it again brings back all three.
        list.findViewById(R.id.filesCheckBoxPdf).performClick();
        waitFor(() -> names(list).size() == 1);
        assertEquals(List.of("manual.pdf"), names(list));
        list.findViewById(R.id.filesCheckBoxPdf).performClick();
        waitFor(() -> names(list).size() == 3);

        // The preview shows the tapped file and swipes on to the next one.
        RecyclerView grid = list.findViewById(R.id.proCleanBigFilesGrid);
        // The grid has no window here, so it is measured and laid out by hand to create its rows.
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1000);
        // The first row is big.jpg because smallest first is still on.
        grid.getChildAt(0).performClick();
        assertEquals("big.jpg", ((TextView) list.findViewById(R.id.fileName)).getText().toString());
        View preview = list.findViewById(R.id.cleaningPreview);
        assertEquals(View.VISIBLE, preview.getVisibility());
        long t = android.os.SystemClock.uptimeMillis();
        // A 500-pixel swipe from right to left moves the preview on to the next file.
        preview.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 600, 300, 0));
        preview.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 400, 300, 0));
        preview.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, 100, 300, 0));
        assertEquals("manual.pdf", ((TextView) list.findViewById(R.id.fileName)).getText().toString());
        // The counter counts from one: the second of three.
        assertEquals("2 / 3", ((TextView) list.findViewById(R.id.counterText)).getText().toString());
        list.findViewById(R.id.closePreviewWindow).performClick();

        // Ticks big.jpg and trip.mp4, leaving manual.pdf.
        list.filesAdapter.selectItem(list.filesAdapter.visibleItems.get(0));
        list.filesAdapter.selectItem(list.filesAdapter.visibleItems.get(2));
        list.findViewById(R.id.proCleanDeleteButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the confirmation posted to the main looper before the files are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(photo.exists());
        assertFalse(movie.exists());
        assertTrue(book.exists());
        assertEquals(List.of("manual.pdf"), names(list));
        // A filter change, rebuilt from all items, doesn't bring the deleted files back.
        list.findViewById(R.id.filesCheckBoxImages).performClick();
        waitFor(() -> names(list).isEmpty());
        list.findViewById(R.id.filesCheckBoxImages).performClick();
        waitFor(() -> !names(list).isEmpty());
        assertEquals(List.of("manual.pdf"), names(list));
    }

    @Test
    public void withoutStorageAccessBigFilesAsksForItInstead() {
        // With access refused, no list opens and a dialog asks for it instead.
        AppTesting.allFilesAccess(android.app.AppOpsManager.MODE_ERRORED);
        TrashActivity trash = trash();
        trash.findViewById(R.id.big_button).performClick();
        assertNull(shadowOf(trash).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aSocialAppOpensTheFilesUnderItsFolders() throws Exception {
        AppTesting.grantAllFilesAccess();
        // Used only by the main screen's WhatsApp button below; the social list must still hold
        // only the chat app.
        install("com.whatsapp");
        installSocialApp("com.example.chat");
        // Files under the app's Android/media folder count as its files.
        File media = new File(Environment.getExternalStorageDirectory(), "Android/media/com.example.chat");
        file(media, "voice.mp3", 2_000);

        TrashActivity trash = trash();
        trash.findViewById(R.id.clean_apps_button).performClick();
        InstalledAppsList apps = follow(trash, InstalledAppsList.class);
        ListView listView = apps.findViewById(R.id.listSubmenuViewProduct);
        waitFor(() -> listView.getAdapter().getCount() == 1);
        // The ListView has no layout, so the row is built straight from the adapter.
        View row = listView.getAdapter().getView(0, null, listView);
        row.findViewById(R.id.submenuCardView).performClick();
        FilesList list = scanned(follow(apps, FilesList.class), 1);
        assertEquals(List.of("voice.mp3"), names(list));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button_whatsapp).performClick();
        Intent files = shadowOf(main).getNextStartedActivity();
        assertEquals(FilesList.class.getName(), files.getComponent().getClassName());
        // The WhatsApp button opens FilesList directly, passing that package's info.
        assertEquals("com.whatsapp", ((PackageInfo) files.getParcelableExtra("packageInfo")).packageName);
    }

    @Test
    public void fileAndSocialAppScansAndTheFilterShowTheirResultsFromTheMainThreadOnly() throws Exception {
        AppTesting.grantAllFilesAccess();
        file(Environment.getExternalStorageDirectory(), "manual.pdf", 7_000_000);
        installSocialApp("com.example.chat");
        holdBackgroundWork();
        // The appName extra AnalizeBigFiles selects the big files scan.
        FilesList big = Robolectric.buildActivity(FilesList.class, new Intent().putExtra("appName", "AnalizeBigFiles")).setup().get();
        assertShownFromTheMainThread("big files", () -> big.filesAdapter.getItemCount());
        big.findViewById(R.id.filesCheckBoxImages).performClick();
        assertShownFromTheMainThread("filter", () -> big.filesAdapter.getItemCount());
        InstalledAppsList apps = Robolectric.buildActivity(InstalledAppsList.class).setup().get();
        ListView listView = apps.findViewById(R.id.listSubmenuViewProduct);
        assertShownFromTheMainThread("social apps", () -> listView.getAdapter().getCount());
    }

    @Test
    public void withoutStorageAccessASocialAppOpensTheAccessSettingsOnce() throws Exception {
        AppTesting.allFilesAccess(android.app.AppOpsManager.MODE_ERRORED);
        installSocialApp("com.example.chat");
        InstalledAppsList apps = Robolectric.buildActivity(InstalledAppsList.class).setup().get();
        ListView listView = apps.findViewById(R.id.listSubmenuViewProduct);
        waitFor(() -> listView.getAdapter().getCount() == 1);
        listView.getAdapter().getView(0, null, listView).findViewById(R.id.submenuCardView).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Confirming the dialog opens the all-files access settings.
        assertEquals(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(apps).getNextStartedActivity().getAction());
        // Exactly one start: the settings screen is not opened a second time.
        assertNull(shadowOf(apps).getNextStartedActivity());
    }

    @Test
    public void uninstallListsUserAppsAndAsksTheSystemToRemoveOne() throws Exception {
        install("com.example.game");
        PackageInfo system = install("com.android.settings");
        // Flagged as a system app, so the uninstall list must leave it out.
        system.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        // This trash screen only supplies a package manager.
        shadowOf(trash().getPackageManager()).installPackage(system);

        TrashActivity trash = trash();
        trash.findViewById(R.id.uninstall_button).performClick();
        UninstallSubmenu uninstall = follow(trash, UninstallSubmenu.class);
        ListView listView = uninstall.findViewById(R.id.listSubmenuViewProduct);
        waitFor(() -> listView.getAdapter().getCount() > 0);
        // Only the user app is listed.
        assertEquals(1, listView.getAdapter().getCount());
        View row = listView.getAdapter().getView(0, null, listView);
        row.findViewById(R.id.toolsUninstallButton).performClick();
        // The delete request is started from the application, not from the activity.
        Intent delete = shadowOf(uninstall.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        // The package URI names the app to remove.
        assertEquals("package:com.example.game", delete.getDataString());
    }
}
