/*
 * Runs a timed boost screen. onCreate records the current time in shared preferences, posts a
 * notification, slides a graph image to the right and starts ScanTask. ScanTask hands at most
 * eleven installed apps, each with a formatted APK size, to the adapter one at a time. Four
 * seconds after creation, showOptimizedAndFinish starts a ripple and a 3 s flip, hides the list
 * container and shows the already-optimized text; when the flip ends, it shows an interstitial if
 * allowed and finishes. The scan and the 4 s timer run independently of each other.
 */
package com.bridazo.pro.beeztel;

import android.util.Log;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.Notifications.NotificationHelper;
import com.bridazo.pro.beeztel.Tools.Block.Cerberus;
import com.bridazo.pro.beeztel.appdata.AppEntry;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.skyfishjy.library.RippleBackground;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ScanningJunk2 extends Activity {

    RecyclerView recyclerView;
    CpuAppsAdapter adapter;
    List<AppEntry> items;
    ImageView graphImage;
    TextView cpuCoolerText;

    RelativeLayout relativeLayout;

    /**
     * Preferences file "UserPreferences", written once in onCreate.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * The flip's end callback stops the ripple, shows the interstitial when one is loaded and
     * premium is not unlocked, and then calls finish() straight away.
     */
    private void showOptimizedAndFinish() {
        final RippleBackground rippleBackground = findViewById(R.id.content);
        rippleBackground.startRippleAnimation();

        final ObjectAnimator oa = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.flipping);
        oa.setDuration(3000);
        oa.start();
        relativeLayout.setVisibility(View.GONE);

        cpuCoolerText.setText(getString(R.string.phone_already_optimized));
        oa.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rippleBackground.stopRippleAnimation();
                if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
                    AdManager.interstitialAd.show(ScanningJunk2.this);
                }
                ScanningJunk2.this.finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Do Nothing Here
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animation_boost2);
        // Stores this activity in Cerberus's static currentActivity field.
        Cerberus.currentActivity = ScanningJunk2.this;
        items = new ArrayList<>();
        adapter = new CpuAppsAdapter(items);

        //share preference
        prefs = getSharedPreferences("UserPreferences", MODE_PRIVATE);
        Date currentDate = new Date();

        // Both timestamps get the same epoch-millisecond value and boost_alert is cleared;
        // commit() writes synchronously before the rest of the UI is set up.
        prefsEditor = prefs.edit();
        prefsEditor.putLong("last_time_optimize", currentDate.getTime());
        prefsEditor.putLong("last_time_action", currentDate.getTime());
        prefsEditor.putBoolean("boost_alert", false);
        prefsEditor.commit();

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);

        // Using id 1 means a later notify with the same id replaces this notification rather than
        // adding another.
        notificationManager.notify(1,
                NotificationHelper.createServiceNotification(ScanningJunk2.this));

        cpuCoolerText = findViewById(R.id.cpucooler);

        relativeLayout = findViewById(R.id.rel);

        graphImage = findViewById(R.id.grafica_barra);

        AdManager.initializeAds(this);
        AdManager.loadInterstitial(this);

        recyclerView = findViewById(R.id.recycler_view);
        // Horizontal list, so scanned apps appear side by side.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.computeHorizontalScrollExtent();
        recyclerView.setAdapter(adapter);

        // count speed to make animation, which take 5s as duration
        int speed = 5000;
        // Moves the graph 1000 px to the right; fillAfter keeps it at the end position until the
        // end listener clears its image and background.
        TranslateAnimation anim = new TranslateAnimation(0, 1000, 0, 0);
        anim.setDuration(speed);
        anim.setRepeatCount(0);
        anim.setInterpolator(new LinearInterpolator());
        anim.setFillAfter(true);
        graphImage.startAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                graphImage.setImageResource(0);
                graphImage.setBackgroundResource(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // doInBackground runs on a worker thread, and progress updates come back on the UI thread.
        new ScanTask(getApplicationContext()).execute();

        try {
            // Fires at 4 s, before the graph slide ends at 5 s, whatever point ScanTask has
            // reached.
            new Handler().postDelayed(() -> showOptimizedAndFinish(), 4000);
        } catch (Exception ignored) {
        }

    }

    /**
     * Inner class, so it reaches the activity's adapter directly; the Context passed in is used
     * only to get the PackageManager.
     */
    class ScanTask extends AsyncTask<Integer, AppEntry, String> {
        private final Context context;

        public ScanTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Integer... params) {

            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packs = pm.getInstalledPackages(0);
            // Shuffling means each run lists a different selection of apps.
            Collections.shuffle(packs);
            int appCount = 0;
            for (int i = 0; i < packs.size(); i++) {

                PackageInfo p = packs.get(i);
                ApplicationInfo a = p.applicationInfo;
                String installerApp = pm.getInstallerPackageName(p.packageName);

                // The app's own package is never listed.
                if (!p.packageName.equals("com.bridazo.pro.beeztel")) {
                    // skip system apps that have no installer
                    if ((ApplicationInfo.FLAG_SYSTEM & a.flags) != 0 && installerApp == null) {
                        continue;
                    }
                    String name = a.loadLabel(pm).toString();


                    float size = 0;
                    String appSize = "Kb";
                    ApplicationInfo applicationInfo;
                    try {
                        applicationInfo = pm.getApplicationInfo(p.packageName, PackageManager.GET_META_DATA);
                        // The size is the length of the APK at publicSourceDir; a missing file has
                        // length 0 and gives "0.00Kb".
                        File file = new File(applicationInfo.publicSourceDir);
                        long length = file.length();
                        if (length > 0) {
                            size = length / 1024;// integer division, kb as the lowest unit
                            // Example: 52,428,800 bytes gives 51,200 KB, then 50, shown as
                            // "50.00Mb"; 2,147,483,648 bytes gives 2,097,152 KB, then 2048 MB,
                            // then 2.048, shown as "2.05Gb", because the last step divides by
                            // 1000.
                            if (size > 1024) {
                                size = size / 1024;
                                appSize = "Mb";
                                if (size > 1000) {
                                    size = size / 1000;
                                    appSize = "Gb";
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    Drawable appIcon = null;
                    try {
                        appIcon = pm.getApplicationIcon(p.packageName);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    AppEntry app = new AppEntry();
                    app.setIcon(appIcon);
                    app.setName(name);

                    // The size string goes into the package-name field; %.2f follows the default
                    // locale, so the decimal separator can be a comma.
                    app.setPackageName(String.format("%.2f", size) + appSize);
                    appCount++;
                    Log.d("ALF", name + " , size = " + adapter.getItemCount());

                    try {
                        // onProgressUpdate puts the app in the list and refreshes the adapter on the
                        // UI thread.
                        publishProgress(app);
                        // The 150 ms pause spaces the rows out, so eleven apps take at least about
                        // 1.65 s.
                        Thread.sleep(150);
                        // appCount is checked after publishing, so the eleventh app is still shown
                        // before the task returns.
                        if (appCount > 10) return "Task Completed.";
                    } catch (InterruptedException e) {
                        // An interrupted sleep is only logged, and the loop carries on.
                        e.printStackTrace();
                    }
                }
            }
            return "Task Completed.";
        }

        @Override
        protected void onPostExecute(String result) {
        }

        @Override
        protected void onProgressUpdate(AppEntry... values) {
            adapter.showOnly(values[0]);

        }
    }

}
