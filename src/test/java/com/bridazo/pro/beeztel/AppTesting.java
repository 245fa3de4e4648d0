package com.bridazo.pro.beeztel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Helpers the tests share: installed apps, background work, and the screen a screen opens. */
final class AppTesting {

    static PackageInfo install(String packageName, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.name = packageName;
        info.applicationInfo.publicSourceDir = "/data/app/" + packageName + "/base.apk";
        // No permissions are stored as null, not as an empty array.
        info.requestedPermissions = permissions.length == 0 ? null : permissions;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        return info;
    }

    /** Gives the app all-files access, which the storage screens check on API 30 and later. */
    static void grantAllFilesAccess() {
        allFilesAccess(android.app.AppOpsManager.MODE_ALLOWED);
    }

    static void allFilesAccess(int mode) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE))
                .setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, android.os.Binder.getCallingUid(), app.getPackageName(), mode);
    }

    /** Runs the main looper until the condition holds; AsyncTasks work on real threads meanwhile. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 seconds, before the check fails.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // A last idle runs work posted after the final check, before the verdict.
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /**
     * The list is static, so held tasks carry over between calls until holdBackgroundWork clears
     * them.
     */
    private static final List<Runnable> held = new ArrayList<>();

    /** Keeps AsyncTasks from running until a check below runs them. */
    static void holdBackgroundWork() {
        held.clear();
        // Tasks handed to the AsyncTask executor are stored here and not run.
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(held::add);
    }

    /**
     * Runs the held AsyncTasks to their end on worker threads while the main thread waits, and
     * checks that what they found shows only once the main thread takes it.
     */
    static void assertShownFromTheMainThread(String what, Supplier<Object> shown) throws InterruptedException {
        // Idling first keeps pending main-thread work out of the baseline.
        shadowOf(Looper.getMainLooper()).idle();
        Object before = shown.get();
        List<Thread> workers = new ArrayList<>();
        for (Runnable task : held) workers.add(new Thread(task));
        held.clear();
        // All workers start before any join, so the held tasks run at the same time.
        for (Thread worker : workers) worker.start();
        for (Thread worker : workers) worker.join();
        // Between the joins and the next idle only worker threads have run, so any change here
        // happened off the main thread.
        org.junit.Assert.assertEquals(what + " changed off the main thread", before, shown.get());
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertNotEquals(what + " never showed the scan", before, shown.get());
    }

    /** Starts the screen that the given one asked for. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null intent means the screen started nothing.
        if (next == null || !next.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("expected " + expected.getName() + " but got " + next);
        }
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private AppTesting() {
    }
}
