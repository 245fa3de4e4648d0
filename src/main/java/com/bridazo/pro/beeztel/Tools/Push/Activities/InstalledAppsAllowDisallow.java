/*
 * Shows the apps recorded in the apps table, each with its allowed or disallowed status, in a list
 * that fills in while the rows are still being read. onCreate binds a PushAppAdapter to
 * visibleApps, then queues AppScanTask and LoadAppsTask. LoadAppsTask reads the table on a
 * background thread and turns each row into an AppItem held in loadedApps. After each row,
 * onProgressUpdate copies loadedApps into visibleApps on the main thread and refreshes the
 * adapter. onDestroy sets destroyed, which stops the background loop at the next row.
 */
package com.bridazo.pro.beeztel.Tools.Push.Activities;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.database.AppScanTask;
import com.bridazo.pro.beeztel.filetype.push.adapters.PushAppAdapter;
import com.bridazo.pro.beeztel.filetype.notification.db.AppsTable;
import com.bridazo.pro.beeztel.filetype.notification.model.AppItem;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InstalledAppsAllowDisallow extends Activity {

    ListView listView;
    ProgressBar progressBar;
    ImageView backButton;
    private AppsTable appsDatabase;
    PushAppAdapter adapter;

    /**
     * Backing list of the adapter; it is only changed on the main thread, in onProgressUpdate.
     */
    List<AppItem> visibleApps = new ArrayList<AppItem>();
    /**
     * Synchronized because doInBackground adds to it while onProgressUpdate copies from it on the
     * main thread.
     */
    List<AppItem> loadedApps = Collections.synchronizedList(new ArrayList<AppItem>());

    boolean destroyed = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The interstitial is shown only when an ad object exists, premium is not unlocked and
        // Utils.falseValue(40) returns true.
        if( (AdManager.interstitialAd != null) && !AppConfig.premiumUnlocked &&  Utils.falseValue(40)){
            AdManager.interstitialAd.show(InstalledAppsAllowDisallow.this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tools_installed_app_push_allow_disallow_list);

        AdManager.initializeAds(this);
        AdManager.loadInterstitial(this);

        backButton = findViewById(R.id.backClose);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if( (AdManager.interstitialAd != null) && !AppConfig.premiumUnlocked &&  Utils.falseValue(40)){
                    AdManager.interstitialAd.show(InstalledAppsAllowDisallow.this);
                }

                finish();
            }
        });

        progressBar = findViewById(R.id.progressBar);
        listView = findViewById(R.id.pushAllowDisallowApps);
        adapter = new PushAppAdapter(getApplicationContext(), visibleApps);
        listView.setAdapter(adapter);

        appsDatabase = new AppsTable(getApplicationContext());
        // Both run on AsyncTask's serial executor, so the scan fills the apps table before the load.
        new AppScanTask(getApplicationContext()).execute();
        new LoadAppsTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    class LoadAppsTask extends AsyncTask<Integer, Integer, String> {

        protected void onPreExecute() {}

        protected String doInBackground(Integer... id) {

            // Rows with status 1 come first, then the rest, each group sorted by name.
            Cursor cursor = appsDatabase.queryApps(null, null, null, null, null, "status desc, name asc");

            if (cursor.moveToFirst()) {
                // Counts only the rows that are listed, so skipping this app leaves no gap: if it
                // is the third row, the fourth row gets id 2.
                int i = 0;
                do {
                    if(destroyed)
                        break;

                    String packageName = cursor.getString(0);

                    // This app itself is left out of the list
                    if(!packageName.equals("com.bridazo.pro.beeztel")) {
                        String name = cursor.getString(1);
                        // Only a stored 1 means allowed; any other value gives false.
                        boolean status = cursor.getInt(2) == 1;
                        int sortOrder = cursor.getInt(3);

                        Drawable icon = null;
                        try {
                            // If the package is no longer installed, the lookup throws, the icon
                            // stays null and the item is still listed.
                            icon = getPackageManager().getApplicationIcon(packageName);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        AppItem item = new AppItem(i, name, packageName, icon, status);
                        item.setSortOrder(sortOrder);

                        loadedApps.add(item);

                        // Publishing the progress....
                        publishProgress();

                        i++;
                    }

                } while (cursor.moveToNext());
            }

            // Runs both when the rows run out and when the destroyed check ends the loop early.
            cursor.close();

            return ("Task Completed.");
        }

        /**
         * Replaces the whole visible list with a snapshot of everything loaded so far, then
         * redraws the list.
         */
        protected void onProgressUpdate(Integer... a) {
            visibleApps.clear();
            visibleApps.addAll(loadedApps);

            adapter.notifyDataSetChanged();
            listView.invalidateViews();
        }

        @Override
        protected void onPostExecute(String result) {
            // Hides the spinner once every row has been read or the loop has stopped.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            adapter.notifyDataSetChanged();

            // Unlike the back paths, this check uses Utils.shouldShowAd.
            if( (AdManager.interstitialAd != null) && !AppConfig.premiumUnlocked && Utils.shouldShowAd()){
                AdManager.interstitialAd.show(InstalledAppsAllowDisallow.this);
            }
        }
    }
}
