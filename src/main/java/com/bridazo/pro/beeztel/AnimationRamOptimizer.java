/*
 * Runs a timed RAM-optimization screen and then returns to MainActivity, in the same flow as the
 * CPU cooler screen. onCreate records the optimizer's time in shared preferences, refreshes the
 * service notification, slides the bar for five seconds and starts RamAppLoader. The loader sends
 * at most 11 shuffled installed apps to the adapter, one every 150 ms. Four seconds in, showResult
 * starts the ripple and a three-second flip and replaces the layout with a fixed message. When the
 * flip ends, the screen opens MainActivity, may show an interstitial and finishes; back presses
 * are ignored throughout.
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

import android.util.Log;

/**
 * Fields are set once in onCreate and read later by showResult, the bar listener and the loader.
 */
public class AnimationRamOptimizer extends Activity {

    RecyclerView recyclerView;


    ImageView barImage;
    RelativeLayout contentLayout;
    TextView statusText;

    CpuAppsAdapter adapter;
    List<AppEntry> items;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;

    /**
     * Sets everything up at once; timers drive the rest: the bar slides from 0 to 5000 ms,
     * showResult runs at 4000 ms, and the exit follows the end of the flip.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animation_ram_optimizer);
        Cerberus.currentActivity = this;
        items = new ArrayList<>();
        adapter = new CpuAppsAdapter(items);

        prefs = getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
        Date currentTime = new Date();
        prefsEditor = prefs.edit();
        prefsEditor.putLong("last_time_ram_optimizer", currentTime.getTime());
        prefsEditor.putLong("last_time_action", currentTime.getTime());

        prefsEditor.putBoolean("ram_optimizer_alert", false);
        // commit() is synchronous, so the values are stored before the notification is rebuilt;
        // "last_time_action" is the same key the cooler writes, so it holds whichever tool ran
        // last.
        prefsEditor.commit();

        // Refresh the service notification
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 is the id the cooler and junk screens also post under, so this replaces that
        // notification rather than adding another.
        mNotificationManager.notify(1, NotificationHelper.createServiceNotification(this));

        statusText = findViewById(R.id.cpucooler);
        contentLayout = findViewById(R.id.rel);

        barImage = findViewById(R.id.grafica_barra);


        AdManager.initializeAds(this);
        // The interstitial is shown at the end only if AdManager.interstitialAd is non-null by
        // then.
        AdManager.loadInterstitial(this);


        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        recyclerView.computeHorizontalScrollExtent();
        recyclerView.setAdapter(adapter);


        // Moves the bar 1000 pixels right over 5000 ms at constant speed; fillAfter holds it at
        // the end position.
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
                // Runs at 5000 ms, a second after showResult, and clears the bar's image and
                // background.
                barImage.setImageResource(0);
                barImage.setBackgroundResource(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Load installed apps into the list while the bar animates
        new RamAppLoader(getApplicationContext()).execute();


        try {
            Handler handler = new Handler();
            // The Handler belongs to the UI thread, so showResult runs there 4000 ms later, while
            // the bar is still moving.
            handler.postDelayed(() -> showResult(), 4000);
        } catch (Exception e) {

        }

    }


    /**
     * Called once, from the delayed Runnable; it swaps the progress view for the result and sets
     * up the exit when the flip ends.
     */
    private void showResult() {

        final RippleBackground rippleBackground = findViewById(R.id.content);
        rippleBackground.startRippleAnimation();

        // The duration is overridden to 3000 ms; the listener added after start() still gets the
        // end callback.
        final ObjectAnimator anim = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.flipping);
        anim.setDuration(3000);
        anim.start();

        // Hides the R.id.rel layout as the result appears.
        contentLayout.setVisibility(View.GONE);


        String finalRamOptimized = getString(R.string.ram_optimized);
        // Unlike the cooler, the text is a fixed string with no temperature in it.
        statusText.setText(finalRamOptimized);


        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator arg0) {
                // Fires once, when the flip finishes; finish() comes after MainActivity is started
                // and the ad is offered.
                rippleBackground.stopRippleAnimation();
                PromptHelper.showOpinionPrompt(AnimationRamOptimizer.this);
                Intent mainAc = new Intent(AnimationRamOptimizer.this, MainActivity.class);
                // lastAction 4 marks the RAM optimizer as the last action. Unlike the cooler, no
                // ad date or cpuCooled flag is set here.
                mainAc.putExtra("lastAction", 4);
                startActivity(mainAc);
                // Without a loaded ad, or with premium unlocked, the screen simply finishes.
                if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
                    AdManager.interstitialAd.show(AnimationRamOptimizer.this);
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

    /**
     * Overridden without calling super, so the back button does nothing during the sequence.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Filters, sizes and publishes apps exactly as the cooler's loader does, with doInBackground
     * off the UI thread.
     */
    class RamAppLoader extends AsyncTask<Integer, AppEntry, String> {

        private Context appContext;

        public RamAppLoader(Context baseContext) {
            appContext = baseContext;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(Integer... integers) {




            // The task returns as soon as this passes 10, that is, right after the 11th entry.
            int totalClening = 0;


            PackageManager pm = appContext.getPackageManager();
            List<PackageInfo> packList = pm.getInstalledPackages(0);
            // Shuffled so that each run lists a different set of apps.
            Collections.shuffle(packList);

            for (int i = 0; i < packList.size(); i++) {
                PackageInfo packInfo = packList.get(i);
                String installer = pm.getInstallerPackageName(packInfo.packageName);

                // True when no installer is recorded for the package.
                boolean isExternal = installer == null;


                if (!packInfo.packageName.equals("com.bridazo.pro.beeztel")) {
                    // Drops only system apps with no installer; every non-system app and any
                    // system app with an installer stays. This app's own package was excluded just
                    // above.
                    if ((packInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 || !isExternal) {
                        String packName = packInfo.applicationInfo.loadLabel(pm).toString();

                        //get real size
                        ApplicationInfo AI = null;
                        float fileSize = 0;
                        String tags = "Kb";
                        try {

                            AI = pm.getApplicationInfo(packInfo.packageName, 128);
                            File file = new File(AI.publicSourceDir);

                            long fileLength = file.length();
                            if (fileLength > 0) {
                                // Example: 73,400,320 bytes becomes 71,680 KB, which exceeds 1024,
                                // so it becomes 70.0 and shows as "70.00Mb".
                                fileSize = fileLength / 1024;
                                if (fileSize > 1024) {
                                    fileSize = fileSize / 1024;
                                    tags = "Mb";
                                    // Above 1000 MB the value is divided by 1000, so 1500 MB shows
                                    // as "1.50Gb".
                                    if (fileSize > 1000) {
                                        fileSize = fileSize / 1000;
                                        tags = "Gb";
                                    }
                                }
                            }


                        } catch (PackageManager.NameNotFoundException e) {
                            // A package that disappeared keeps a size of 0 Kb and is still
                            // published.
                            e.printStackTrace();
                        }


                        Drawable packImage = null;
                        try {
                            // The icon stays null if the package cannot be found.
                            packImage = pm.getApplicationIcon(packInfo.packageName);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }

                        AppEntry mEntry = new AppEntry();
                        mEntry.setIcon(packImage);

                        mEntry.setName(packName);
                        // The size text is stored in the package-name field and formatted with the
                        // default locale.
                        mEntry.setPackageName(String.format("%.2f", fileSize) + tags);
                        totalClening++;
                        Log.d("ALF", packName + " , size = " + adapter.getItemCount());
                        try {
                            publishProgress(mEntry);
                            // Spacing of 150 ms means 11 entries take about 1.65 seconds, long
                            // before showResult.
                            Thread.sleep(150);

                            if (totalClening > 10) {
                                return "Task Completed.";
                            }
                        } catch (InterruptedException e) {
                            // An interrupt is only printed, and the loop continues.
                            e.printStackTrace();
                        }
                    }
                }

            }


            // Reached only when fewer than 11 packages pass the filters.
            return "Task Completed.";


        }


        /**
         * publishProgress is only ever called with one entry, so only entries[0] is read.
         */
        @Override
        protected void onProgressUpdate(AppEntry... entries) {
            // Changes the list and redraws it on the UI thread.
            // Replacing the previous entry keeps the list at a single item.
            adapter.showOnly(entries[0]);

        }

        @Override
        protected void onPostExecute(String result) {

        }
    }
}
