/*
 * Runs on an AsyncTask background thread to read the installed packages and insert one row per
 * eligible app through AppsTable, which the constructor builds from the given context.
 * doInBackground filters each package and writes its row. The other lifecycle callbacks are empty.
 */
package com.bridazo.pro.beeztel.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.bridazo.pro.beeztel.filetype.notification.db.AppsTable;

import java.util.List;

public class AppScanTask extends AsyncTask<Integer, Integer, String> {
    private final AppsTable appStore;
    private Context context;

    public AppScanTask(Context context) {
        this.context = context;
        this.appStore=new AppsTable(context);
    }
    @Override
    protected void onPreExecute() {}
    @Override
    protected String doInBackground(Integer... params) {
        PackageManager packageManager =context.getPackageManager();
        // Flags 0 asks for no extra package details such as activities or permissions.
        List<PackageInfo> packageList=packageManager.getInstalledPackages(0);

        for (int i = 0; i < packageList.size(); i++) {
            PackageInfo packageInfo = packageList.get(i);
            // FLAG_SYSTEM is the bit value 1, so the masked result is either 0 or 1, and comparing
            // it with 1 tests that bit.
            boolean isSystemPackage = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
            // True for any non-null installer package name, whichever installer it is.
            boolean isFromGooglePlay = packageManager.getInstallerPackageName(packageInfo.packageName) != null;

            // Skip this app itself and system apps that have no installer
            if(!packageInfo.packageName.equals("com.bridazo.pro.beeztel") && (!isSystemPackage || isFromGooglePlay)) {
                ContentValues values = new ContentValues();
                values.put("package", packageInfo.packageName);
                values.put("name", packageInfo.applicationInfo.loadLabel(packageManager).toString());
                // New rows start with status 0 and totalNotifications 0. What happens when a
                // package already has a row is up to insertApp.
                values.put("status", 0);
                values.put("totalNotifications", 0);
                this.appStore.insertApp(values);
            }
        }
        return "Task Completed.";
    }
    @Override
    protected void onPostExecute(String result) {}
    @Override
    protected void onProgressUpdate(Integer... values) {}

}
