/*
 * Runs a timed CPU-cooling screen and then returns to MainActivity. onCreate records the cooler's
 * time in shared preferences, refreshes the service notification, starts a five-second bar slide
 * and launches CoolerAppLoader. The loader sends at most 11 shuffled installed apps to the adapter
 * from a background thread, one every 150 ms. Four seconds in, a posted Runnable starts the ripple
 * and a three-second flip, hides the layout and shows a random temperature. When the flip ends,
 * the screen sets AdManager state, opens MainActivity, may show an interstitial and finishes; back
 * presses are ignored throughout.
 */
package com.bridazo.pro.beeztel;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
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
import com.bridazo.pro.beeztel.appdata.PromptHelper;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.skyfishjy.library.RippleBackground;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Random;

import android.util.Log;

/**
 * Every field is set once in onCreate and read later by the delayed Runnable, the animation
 * listeners and the loader.
 */
public class AnimationCpuCooler extends Activity {

    RecyclerView recyclerView;
    ImageView barImage;
    RelativeLayout contentLayout;
    TextView statusText;

    CpuAppsAdapter adapter;
    /**
     * Backing list handed to the adapter when it is built; this class never adds to it directly.
     */
    List<AppEntry> items;

    SharedPreferences.Editor prefsEditor;
    /**
     * Kept as a field because the delayed Runnable reads the temperature unit from it when it
     * builds the result text.
     */
    SharedPreferences prefs;


    /**
     * Sets everything up at once; the visible sequence then runs on timers: the bar slides from 0
     * to 5000 ms, the result appears at 4000 ms, and the screen leaves when the three-second flip
     * that starts with the result ends.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animation_cpu_cooler);
        Cerberus.currentActivity = this;
        items = new ArrayList<>();
        adapter = new CpuAppsAdapter(items);

        prefs = getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
        Date currentTime = new Date();
        prefsEditor = prefs.edit();
        prefsEditor.putLong("last_time_cooler", currentTime.getTime());
        prefsEditor.putLong("last_time_action", currentTime.getTime());
        prefsEditor.putBoolean("cool_alert", false);
        // commit() writes synchronously, so the two timestamps and the cleared alert flag are
        // stored before the notification below is rebuilt; "last_time_action" is also written by
        // the RAM optimizer screen, so it holds whichever tool ran last.
        prefsEditor.commit();

        // Refresh the service notification
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under id 1 replaces the notification this app last posted with that id instead
        // of adding a second one.
        mNotificationManager.notify(1, NotificationHelper.createServiceNotification(this));


        statusText = findViewById(R.id.cpucooler);
        contentLayout = findViewById(R.id.rel);

        barImage = findViewById(R.id.grafica_barra);


        AdManager.initializeAds(this);
        // Loading starts about seven seconds before the flip ends; the ad is shown at the end only
        // if AdManager.interstitialAd is non-null by then.
        AdManager.loadInterstitial(this);


        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.computeHorizontalScrollExtent();
        recyclerView.setAdapter(adapter);


        // Slides the bar 1000 pixels to the right over 5000 ms at constant speed; fillAfter keeps
        // it at the end position instead of snapping back.
        TranslateAnimation animate = new TranslateAnimation(0, 1000, 0, 0);
        animate.setDuration(5000);
        animate.setRepeatCount(0);
        animate.setInterpolator(new LinearInterpolator());
        animate.setFillAfter(true);
        barImage.startAnimation(animate);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Runs at 5000 ms, about a second after the result has appeared, and clears the
                // bar's image and background.
                barImage.setImageResource(0);
                barImage.setBackgroundResource(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });


        // Load installed apps into the list while the bar animates
        new CoolerAppLoader(getApplicationContext()).execute();


        try {
            // Created on the UI thread in onCreate, so the Runnable also runs on the UI thread,
            // 4000 ms later, while the bar is still sliding.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {


                    final RippleBackground rippleBackground = findViewById(R.id.content);
                    rippleBackground.startRippleAnimation();


                    // The animator's own duration is overridden to 3000 ms; the listener added
                    // after start() still receives the end callback because that fires later.
                    final ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.flipping);
                    anim.setDuration(3000);
                    anim.start();

                    contentLayout.setVisibility(View.GONE);

                    Random r = new Random();
                    int Low = 21;
                    int High = 26;
                    // nextInt(5) returns 0 to 4, so resultInt ranges from 21 to 25; High itself is
                    // never produced.
                    int resultInt = r.nextInt(High - Low) + Low;
                    Log.d("ALF", "*******************************************************");
                    Log.d("ALF", String.valueOf(resultInt));

                    // Example: 25 with no unit stored gives "25ºC"; with any stored unit other
                    // than "celsius" it gives "77ºF".
                    String statusString = getString(R.string.cooled_cpu) + " " + formatTemperature(prefs, resultInt);
                    statusText.setText(statusString);


                    anim.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationEnd(Animator arg0) {
                            rippleBackground.stopRippleAnimation();
                            AdManager.cpuCooled = true;
                            // Records when the interstitial is offered.
                            AdManager.lastAdDate = new Date();
                            PromptHelper.showOpinionPrompt(AnimationCpuCooler.this);
                            Intent mainAc = new Intent(AnimationCpuCooler.this, MainActivity.class);
                            mainAc.putExtra("lastAction", 2);
                            startActivity(mainAc);
                            if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
                                AdManager.interstitialAd.show(AnimationCpuCooler.this);
                            }
                            finish();
                        }

                        @Override
                        public void onAnimationCancel(Animator arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator arg0) {
                        }

                        @Override
                        public void onAnimationStart(Animator arg0) {

                        }


                    });
                }
            }, 4000);
        } catch (Exception e) {

        }
    }


    /**
     * Overridden without calling super, so the back button does nothing while the sequence runs.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * execute() runs doInBackground off the UI thread, while each publishProgress call is
     * delivered to onProgressUpdate on the UI thread.
     */
    class CoolerAppLoader extends AsyncTask<Integer, AppEntry, String> {

        private Context appContext;

        public CoolerAppLoader(Context baseContext) {
            appContext = baseContext;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Integer... integers) {


            // Counts published entries; the task returns as soon as the count passes 10, that is,
            // right after the 11th entry.
            int totalClening = 0;


            PackageManager pm = appContext.getPackageManager();
            List<PackageInfo> packList = pm.getInstalledPackages(0);
            // Shuffled so that each run shows a different set of apps.
            Collections.shuffle(packList);

            for (int i = 0; i < packList.size(); i++) {
                PackageInfo packInfo = packList.get(i);
                String installer = pm.getInstallerPackageName(packInfo.packageName);

                // True when the package manager reports no installer for the package.
                boolean isExternal = installer == null;


                // Leaves this app's own package out of the list.
                if (!packInfo.packageName.equals("com.bridazo.pro.beeztel")) {
                    // Keeps every non-system app and any system app with a recorded installer;
                    // only system apps with no installer are dropped.
                    if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 || !isExternal) {
                        String packName = packInfo.applicationInfo.loadLabel(pm).toString();

                        //get real size
                        ApplicationInfo AI = null;
                        float fileSize = 0;
                        String tags = "Kb";
                        try {

                            AI = pm.getApplicationInfo(packInfo.packageName, 128);
                            File file = new File(AI.publicSourceDir);

                            // File.length() returns 0 when the APK cannot be read, which leaves
                            // the size at "0.00Kb".
                            long fileLength = file.length();
                            if (fileLength > 0) {
                                // Example: 5,242,880 bytes becomes 5120 KB by whole-kilobyte
                                // division, which exceeds 1024, so it becomes 5.0 with "Mb" and
                                // shows as "5.00Mb". Above 1000 MB the value is divided by 1000,
                                // so 2048 MB shows as "2.05Gb".
                                fileSize = fileLength / 1024;
                                if (fileSize > 1024) {
                                    fileSize = fileSize / 1024;
                                    tags = "Mb";
                                    if (fileSize > 1000) {
                                        fileSize = fileSize / 1000;
                                        tags = "Gb";
                                    }
                                }
                            }


                        } catch (PackageManager.NameNotFoundException e) {
                            // If the package disappeared after listing, the size stays 0 Kb and
                            // the entry is still published.
                            e.printStackTrace();
                        }


                        Drawable packImage = null;
                        try {
                            // The icon stays null when the package cannot be found, and the entry
                            // is published with a null icon.
                            packImage = pm.getApplicationIcon(packInfo.packageName);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        AppEntry mEntry = new AppEntry();
                        mEntry.setIcon(packImage);

                        mEntry.setName(packName);
                        // The size text goes into the package-name field; %.2f uses the default
                        // locale, so the decimal separator may be a comma.
                        mEntry.setPackageName(String.format("%.2f", fileSize) + tags);
                        // The entry is handed to onProgressUpdate, which changes the list on the UI
                        // thread that the adapter reads it on.
                        totalClening++;
                        Log.d("ALF", packName + " , size = " + adapter.getItemCount());
                        try {
                            // The 150 ms sleep spaces the items out, so 11 entries take about 1.65
                            // seconds, well before the 4000 ms result.
                            publishProgress(mEntry);
                            Thread.sleep(150);

                            if (totalClening > 10) {
                                return "Task Completed.";
                            }
                        } catch (InterruptedException e) {
                            // An interrupt is only printed, and the loop carries on with the next
                            // package.
                            e.printStackTrace();
                        }
                    }
                }




            }


            // Reached only when fewer than 11 packages pass the filters.
            return "Task Completed.";


        }

        @Override
        protected void onProgressUpdate(AppEntry... entries) {
            // publishProgress is only ever called with a single entry, so only entries[0] is read.
            adapter.showOnly(entries[0]);

        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    /**
     * A Celsius temperature in the unit Settings stores under "temperature_unit"; the main screen
     * shows the battery's the same way.
     */
    static String formatTemperature(SharedPreferences prefs, int resultInt) {
        // A missing value or "celsius" keeps Celsius; any other stored string switches to
        // Fahrenheit.
        String userTempSetting = prefs.getString("temperature_unit", null);
        if (userTempSetting != null && !userTempSetting.equals("celsius")) {
            // The Fahrenheit value is truncated, not rounded: 21 becomes 69.8 and is shown as
            // "69ºF".
            double fahconversion = 1.8 * resultInt + 32;
            return (int) fahconversion + "ºF";
        } else {
            return resultInt + "ºC";
        }
    }
}
