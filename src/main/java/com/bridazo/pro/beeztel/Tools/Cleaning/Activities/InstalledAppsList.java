/*
 * Lists installed apps picked either by the social category (API 26 and up) or by a fixed set of
 * package names (older releases), so the user can choose one to clean. onCreate binds the adapter
 * to installedApps and starts LoadInstalledAppsTask. That task scans packages on a background
 * thread and hands each match to onProgressUpdate, which adds it to the list on the main thread.
 * The destroyed flag, set in onDestroy, ends the scan early. The permission callbacks open
 * FilesList for the app held in the two static selection fields, and interstitial ads may show on
 * back navigation or when the scan ends.
 */
package com.bridazo.pro.beeztel.Tools.Cleaning.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.appdata.InstalledAppInfo;
import com.bridazo.pro.beeztel.filetype.ui.adapter.InstalledAppsAdapter;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class  InstalledAppsList extends Activity  {


    ListView appsListView;
    ImageView backButton;
    /**
     * Static so the permission callbacks can still reach the chosen app after a system dialog or
     * settings screen returns; this class reads these two fields but never assigns them.
     */
    public static String selectedAppName;
    public static PackageInfo selectedPackageInfo;

    InstalledAppsAdapter appsAdapter;
    /**
     * The adapter holds this same list by reference, so it is changed only on the main thread, in
     * onProgressUpdate.
     */
    List<InstalledAppInfo> installedApps = new ArrayList<InstalledAppInfo>();

    ProgressBar progressBar;
    /**
     * Written on the main thread in onDestroy and polled by the worker; once true, the scan loop
     * stops and no further apps are published.
     */
    boolean destroyed = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Acts only on API 30 and up, and only when all-files access was granted; otherwise no
            // screen opens.
            case 2296:   // New way for > Android 10
                if (Build.VERSION.SDK_INT >= 30) {
                    if (Environment.isExternalStorageManager()) {
                        Intent intent = new Intent(this, FilesList.class);
                        intent.putExtra("appName", selectedAppName);
                        intent.putExtra("packageInfo", selectedPackageInfo);

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; an interstitial is then shown only when one is
        // loaded, premium is locked and Utils.falseValue(40) returns true.
        super.onBackPressed();
        if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
            if (Utils.falseValue(40)) {
                AdManager.interstitialAd.show(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_installed_app_card_list);

        progressBar = findViewById(R.id.progressBarUninstall);

        // Ads start loading before the scan, so an interstitial may be ready by the time
        // onPostExecute or a back action checks for one.
        AdManager.initializeAds(this);
        AdManager.loadInterstitial(this);

        appsListView = findViewById(R.id.listSubmenuViewProduct);

        appsAdapter = new InstalledAppsAdapter(getApplicationContext(), installedApps);
        appsListView.setAdapter(appsAdapter);

        backButton = findViewById(R.id.backClose);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
                    if (Utils.falseValue(40)) {
                        AdManager.interstitialAd.show(InstalledAppsList.this);
                    }
                }

                // The ad check comes before finish, so any ad is shown over this screen.
                finish();
            }
        });

        // Scans off the main thread. The adapter already holds installedApps, so each
        // publishProgress adds the found app to it on the main thread and notifies it.
        new LoadInstalledAppsTask().execute();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 200:
                if (grantResults.length > 0) {
                    // The two results are read in the order the permissions were requested; both
                    // must be granted before FilesList opens.
                    boolean WriteExternalStoragePermissions = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean ReadExternalStoragePermissions = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (WriteExternalStoragePermissions && ReadExternalStoragePermissions) {
                        Intent intent = new Intent(this, FilesList.class);
                        intent.putExtra ("appName", selectedAppName);
                        intent.putExtra ("packageInfo", selectedPackageInfo);

                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * The Integer params are unused; each progress value carries one found app, and the String
     * result goes only to onPostExecute.
     */
    class LoadInstalledAppsTask extends AsyncTask<Integer, InstalledAppInfo, String> {

        @Override
        protected void onPreExecute(){ }

        @Override
        protected String doInBackground(Integer... params) {

            String appName;

            PackageManager pm = getPackageManager();
            // Flag 0 returns basic package info only, which is enough for labels, icons, flags and
            // category.
            List<PackageInfo> packages = pm.getInstalledPackages(0);

            ArrayList<String> apps = new ArrayList<> ();

            // Below API 26 a fixed list of package names is used instead of the category check; on
            // newer releases apps stays empty and is never read.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
                String apps_orig[] = {"org.telegram.messenger",
                        "com.whatsapp",
                        "jp.naver.line.android",
                        "com.facebook.katana",
                        "jp.naver.line.android",
                        "org.thoughtcrime.securesms",
                        "com.discord"};

                apps = new ArrayList<String>(Arrays.asList(apps_orig));
            }

            for (int i = 0; i < packages.size(); i++) {
                if (destroyed) {
                    break;
                }
                PackageInfo packageInfo = packages.get(i);

                String installer = pm.getInstallerPackageName(packageInfo.packageName);
                // A null installer means no installing package was recorded, and the app is
                // treated as preloaded.
                boolean isPreloaded = installer == null;

                // This app's own package is skipped.
                if (packageInfo.packageName.equals(getString(R.string.app_package_name))) {
                    continue;
                }

                // An app is dropped only when it is both flagged as system and preloaded. Example:
                // a system app with a recorded installer has isPreloaded false, so it passes.
                // FLAG_SYSTEM is bit 0, so the masked value is 0 or 1.
                if (((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 1) || !isPreloaded) {
                    appName = packageInfo.applicationInfo.loadLabel(pm).toString();
                    String appPackageName = packageInfo.applicationInfo.packageName;

                    // Stays null if the package vanishes between listing and lookup; the item is
                    // still published with no icon.
                    Drawable appIcon = null;
                    try {
                        appIcon = pm.getApplicationIcon(packageInfo.packageName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                        // On API 26 and up, only apps that declare the social category are listed.
                        if (packageInfo.applicationInfo.category == ApplicationInfo.CATEGORY_SOCIAL){
                            // i, the position in packages, becomes the item's id, so ids have gaps
                            // where apps were skipped.
                            InstalledAppInfo app = new InstalledAppInfo (i, appIcon, appName,
                                    getString (R.string.press_to_clean));

                            app.setPackageInfo(packageInfo);
                            // The app joins the list the adapter reads in onProgressUpdate, on the
                            // main thread.
                            if (!destroyed) {
                                publishProgress(app);
                            }
                        }

                    } else {
                        // On older releases, any package not in the fixed list is skipped.
                        if (!apps.contains(appPackageName)) {
                            continue;
                        }

                        InstalledAppInfo app = new InstalledAppInfo (i, appIcon, appName,
                                "Description for Product 1");

                        app.setPackageInfo(packageInfo);

                        if (!destroyed) {
                            publishProgress(app);
                        }
                    }
                }
            }
            // The returned text reaches onPostExecute, which does not read it.
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs after the loop ends, including an early stop through destroyed, so the spinner
            // always goes away.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
                if (Utils.shouldShowAd()) {
                    AdManager.interstitialAd.show(InstalledAppsList.this);
                }
            }
        }

        @Override
        protected void onProgressUpdate(InstalledAppInfo... values) {
            // Each publishProgress call passes exactly one app, so only values[0] is read.
            installedApps.add (values[0]);
            appsAdapter.notifyDataSetChanged();
        }

    }

}
