/*
 * Lists the user-installed apps other than this one, each with its icon, label and APK size, and
 * opens the system uninstall screen when an entry is clicked. onCreate attaches an adapter over
 * displayedApps and starts InstalledAppsTask, which scans packages off the UI thread into
 * installedApps and publishes progress after each match. Each progress update copies the scanned
 * list into displayedApps on the UI thread, so the list grows while the scan runs. onDestroy sets
 * destroyed, which stops the scan at its next package.
 */
package com.bridazo.pro.beeztel.Tools.Uninstall.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;
import com.bridazo.pro.beeztel.filetype.ui.listener.OnPathClickListener;
import com.bridazo.pro.beeztel.filetype.tools.adapter.UninstallListAdapter;
import com.bridazo.pro.beeztel.appdata.InstalledAppInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UninstallSubmenu extends Activity {

    OnPathClickListener uninstallListener;
    /**
     * Handed to the adapter in onCreate and afterwards only cleared and refilled, on the UI thread
     * in onProgressUpdate, never reassigned.
     */
    List<InstalledAppInfo> displayedApps = new ArrayList<>();
    /**
     * Filled on the background thread while the scan runs; copied into displayedApps on each
     * progress update, so it is synchronized.
     */
    List<InstalledAppInfo> installedApps = Collections.synchronizedList(new ArrayList<>());
    ImageView backButton;
    ListView listView;
    ProgressBar progressBar;
    UninstallListAdapter adapter;

    /**
     * Set in onDestroy and polled by the background scan, which stops at the next package and
     * publishes no further updates once it is true.
     */
    boolean destroyed = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is shown only when one is loaded, premium is not unlocked and
        // Utils.falseValue(40) returns true; the back button uses the same check.
        if(AdManager.interstitialAd!= null  && !AppConfig.premiumUnlocked && Utils.falseValue(40))
        AdManager.interstitialAd.show(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tools_uninstall_list);

        AdManager.initializeAds(this);
        AdManager.loadInterstitial(this);

        progressBar = findViewById(R.id.progressBarUninstall);
        listView = findViewById(R.id.listSubmenuViewProduct);

        backButton = findViewById(R.id.backClose);
        backButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View view) {
                if(AdManager.interstitialAd!= null  && !AppConfig.premiumUnlocked && Utils.falseValue(40))
                AdManager.interstitialAd.show(UninstallSubmenu.this);
                finish ();
            }
        });

        // The clicked string is used as the package name in a package: URI for ACTION_DELETE;
        // FLAG_ACTIVITY_NEW_TASK is needed because the screen is started from the application
        // context, not from this activity.
        uninstallListener = new OnPathClickListener() {
            @Override
            public void onPathClick(String appName, View view) {
                Intent intent = new Intent(Intent.ACTION_DELETE);
                intent.setData(Uri.parse("package:" + appName));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplicationContext().startActivity(intent);
            }
        };

        adapter = new UninstallListAdapter(getApplicationContext(), displayedApps, uninstallListener);
        listView.setAdapter(adapter);

        new InstalledAppsTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * doInBackground runs off the UI thread, while onProgressUpdate and onPostExecute run on it
     * and are the only places that touch the views and displayedApps.
     */
    class InstalledAppsTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(Integer... params) {

            PackageManager packageManager = getPackageManager();
            List<PackageInfo> packages = packageManager.getInstalledPackages(0);

            for(int i = 0; i < packages.size(); i++) {

                if (destroyed) {
                    break;
                }

               PackageInfo packageInfo = packages.get(i);

                // Keeps only packages whose FLAG_SYSTEM bit is clear.
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {

                    String appName = packageInfo.applicationInfo.loadLabel(getPackageManager()).toString();
                    String packageName = packageInfo.applicationInfo.packageName;

                    // Leaves this app itself out of the list.
                    if (!packageName.equals("com.bridazo.pro.beeztel")) {
                        Drawable appIcon = null;

                        // A lookup failure leaves the icon null but still lists the app.
                        try {
                            appIcon = packageManager.getApplicationIcon(packageInfo.packageName);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        File file = null;
                        ApplicationInfo app = null;

                        try {
                            app = getPackageManager().getApplicationInfo(packageName, 0 | PackageManager.GET_META_DATA);
                            file = new File(app.publicSourceDir);
                        } catch (PackageManager.NameNotFoundException e) {
                            // The package was removed during the scan, so it is skipped.
                            e.printStackTrace();
                            continue;
                        }

                        // Size uses decimal megabytes, e.g. 25,600,000 bytes gives 25MB; integer
                        // division drops the remainder.
                        long sizeInMB = file.length()/(1000* 1000);
                        String dataSize = getString(R.string.info_data) + ": " + sizeInMB + "MB\n";
                        // The id is i, the position in the full installed-packages list, so ids
                        // skip the filtered-out packages.
                        InstalledAppInfo displayedApp = new InstalledAppInfo(i, appIcon, appName, dataSize);
                        displayedApp.setPackageInfo(packageInfo);
                        installedApps.add(displayedApp);

                        if(!destroyed) {
                            publishProgress(1);
                        }
                    }
                }

            }
            return "Task Completed.";
        }
        @Override
        protected void onPostExecute(String result) {
            if(progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            adapter.notifyDataSetChanged();
            if(AdManager.interstitialAd!= null  && !AppConfig.premiumUnlocked && Utils.shouldShowAd())
            AdManager.interstitialAd.show(UninstallSubmenu.this);
        }
        @Override
        protected void onProgressUpdate(Integer... values) {
            // Replaces the contents instead of appending, so repeated updates never duplicate
            // entries.
            displayedApps.clear();
            displayedApps.addAll(installedApps);
            adapter.notifyDataSetChanged();
            listView.invalidateViews();
        }
    }
}
