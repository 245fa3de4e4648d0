/*
 * Lists installed apps that request one Android permission, given by the "service" extra, such as
 * camera, location, microphone or contacts. onCreate sets a header for that permission and starts
 * LoadPrivacyAppsTask. The task reads each package's requested permissions on a background thread
 * and appends matches to installedApps. After each match, onProgressUpdate copies installedApps
 * into allApps, the list the adapter shows, on the main thread. The destroyed flag, set in
 * onDestroy, ends the scan early, and interstitial ads may show on leaving or when the scan
 * finishes.
 */
package com.bridazo.pro.beeztel.Tools.Privacy.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.appdata.InstalledAppInfo;
import com.bridazo.pro.beeztel.filetype.privacy.adapter.AppListAdapter;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrivacySubmenu extends Activity  {


    ListView listView;
    ImageView backButton;

    AppListAdapter appsAdapter;
    /**
     * Two lists are kept. The worker fills installedApps, and allApps, which backs the adapter, is
     * only copied on the main thread. That keeps the adapter's data from changing off the UI
     * thread; installedApps is synchronized for the copy.
     */
    List<InstalledAppInfo> allApps = new ArrayList<InstalledAppInfo>();
    List<InstalledAppInfo> installedApps= Collections.synchronizedList(new ArrayList<InstalledAppInfo>());

    ProgressBar progressBar;
    /**
     * Set on the main thread in onDestroy and polled by the worker, which stops the loop and the
     * progress calls once it is true.
     */
    boolean destroyed = false;


    @Override
    public void onBackPressed() {
        // The activity is finished by super first; an interstitial is then shown only when one is
        // loaded, premium is locked and Utils.falseValue(40) returns true.
        super.onBackPressed();
        if (com.bridazo.pro.beeztel.util.AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
            if (Utils.falseValue(40)) {
                com.bridazo.pro.beeztel.util.AdManager.interstitialAd.show(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_privacy_list);

        progressBar = findViewById(R.id.progressBarUninstall);
        listView = findViewById(R.id.listSubmenuViewProduct);

        com.bridazo.pro.beeztel.util.AdManager.initializeAds(this);
        com.bridazo.pro.beeztel.util.AdManager.loadInterstitial(this);

        // The intent must carry extras; the RECORD_AUDIO default applies only when the "service"
        // key is missing.
        Bundle extras = getIntent().getExtras();
        String serviceType = extras.getString("service", Manifest.permission.RECORD_AUDIO);
        String description = "";

        // Any permission not listed here leaves the header empty, but the scan still runs for it.
        switch (serviceType) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
                description = getString(R.string.privacy_finelocation_title);
                break;
            case Manifest.permission.CAMERA:
                description = getString(R.string.privacy_camera_title);
                break;
            case Manifest.permission.RECORD_AUDIO:
                description = getString(R.string.privacy_audio_title);
                break;
            case Manifest.permission.READ_CONTACTS:
                description = getString(R.string.privacy_contacts_title);
                break;
        }

        TextView appDescription = findViewById(R.id.description_header);
        appDescription.setText (description);

        backButton = findViewById(R.id.backClose);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (com.bridazo.pro.beeztel.util.AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
                    if (Utils.falseValue(40)) {
                        com.bridazo.pro.beeztel.util.AdManager.interstitialAd.show(PrivacySubmenu.this);
                    }
                }

                finish();
            }
        });

        // The adapter sees allApps only, never the list the worker writes to.
        appsAdapter = new AppListAdapter(getApplicationContext(), allApps);
        listView.setAdapter(appsAdapter);


        // The permission string becomes params[0] in doInBackground.
        new LoadPrivacyAppsTask().execute(serviceType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }


    /**
     * The String param is the permission to match; the Integer progress value is only a signal,
     * and the new apps travel through installedApps.
     */
    class LoadPrivacyAppsTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute(){ }

        @Override
        protected String doInBackground(String... params) {

            String appName;

            PackageManager pm = getPackageManager();
            // Flag 0 leaves out requested permissions, so each package is fetched again below with
            // GET_PERMISSIONS.
            List<PackageInfo> packages = pm.getInstalledPackages(0);

            String selectedPermission = params[0];

            for (int i = 0; i < packages.size(); i++) {
                if (destroyed) {
                    break;
                }
                PackageInfo packageInfo = packages.get(i);

                String installer = pm.getInstallerPackageName(packageInfo.packageName);
                boolean isPreloaded = installer == null;

                // This app's own package is skipped, as the literal check below also does.
                if (packageInfo.packageName.equals(getString(R.string.app_package_name))) {
                    continue;
                }

                // Drops apps that are both flagged as system and have no recorded installer;
                // FLAG_SYSTEM is bit 0, so the masked value is 0 or 1.
                if (((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) && isPreloaded) {
                    continue;
                }

                appName = packageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
                String packageName = packageInfo.applicationInfo.packageName;

                if (packageName.equals ("com.bridazo.pro.beeztel")) {
                    continue;
                }

                StringBuffer features = new StringBuffer ();
                PackageInfo app_pkg = null;
                try {
                    // If the package was removed mid-scan, the lookup throws and it is skipped.
                    app_pkg = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    continue;
                }

                // requestedPermissions is null for an app that requests none, and such an app is
                // not listed.
                String[] permissions = app_pkg.requestedPermissions;

                if (permissions != null) {
                    for (int j=0; j<permissions.length; j++) {
                        features.append (permissions[j] + "\n");
                        // Matches the exact permission string, so the "service" value must be a
                        // full name like android.permission.CAMERA.
                        if (permissions[j].equals(selectedPermission)) {
                            Drawable appIcon = null;
                            try {
                                appIcon = getPackageManager().getApplicationIcon(packageInfo.packageName);
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                            }

                            InstalledAppInfo app = new InstalledAppInfo(i, appIcon, appName,
                                    "Description for Product 1");

                            app.setPackageInfo(packageInfo);
                            installedApps.add(app);

                            if (!destroyed) {
                                // The value 1 is ignored; the call only makes onProgressUpdate
                                // copy the list again.
                                publishProgress(1);
                            }
                        }
                    }
                }
            }


            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs once the loop ends, including an early stop through destroyed.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            // A last refresh; when no app matched, allApps stays empty and the list shows nothing.
            appsAdapter.notifyDataSetChanged();

            if (com.bridazo.pro.beeztel.util.AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
                if (Utils.shouldShowAd()) {
                    com.bridazo.pro.beeztel.util.AdManager.interstitialAd.show(PrivacySubmenu.this);
                }
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            // The whole list is rebuilt on each tick, so allApps always mirrors installedApps at
            // that moment. Example: after the third match, three items are copied.
            allApps.clear();
            allApps.addAll(installedApps);

            appsAdapter.notifyDataSetChanged();
            // Forces the visible rows to redraw on top of the data-changed notice.
            listView.invalidateViews();
        }

    }

}
