/*
 * Runs a timed "boost" screen. onCreate stamps the optimize and action times into the
 * UserPreferences store, reposts the service notification, starts ad loading and a bar animation,
 * and launches InstalledAppsLoader. The loader picks installed packages at random on a background
 * thread and passes at most eleven of them, one every 150 ms, to the adapter through
 * publishProgress. Four seconds after onCreate, playFinishAnimation switches the screen to its
 * done state. When the flip animator ends, it sets the AdManager flags, opens MainActivity, may
 * show the interstitial and finishes. Back presses do nothing meanwhile.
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
import android.util.Log;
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


/**
 * Activity without back navigation that closes itself from the flip listener in
 * playFinishAnimation.
 */
public class AnimationBoost extends Activity {

    /**
     * Shared with InstalledAppsLoader, whose progress updates reach it on the UI thread one entry
     * at a time.
     */
    CpuAppsAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Created empty in onCreate and handed to the adapter as its backing list.
     */
    List<AppEntry> appItems;
    TextView messageView;
    RelativeLayout contentLayout;
    /**
     * Opened in onCreate on the private UserPreferences file; the editor below is stored in a
     * field but used only there.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    /**
     * Slid by the translate animation and blanked when that animation ends.
     */
    ImageView graphicBar;

    /**
     * Called from the 4 s delayed post in onCreate; hides the app list and shows the optimized
     * message at once, leaving the exit steps to the flip animator's end callback.
     */
    private void playFinishAnimation() {
        final RippleBackground rippleBackground = findViewById(R.id.content);
        rippleBackground.startRippleAnimation();
        ObjectAnimator flip = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.flipping);
        // Overrides the resource's duration, so the exit sequence waits for a 3 s flip cycle to
        // complete.
        flip.setDuration(3000);
        flip.start();
        contentLayout.setVisibility(View.GONE);
        messageView.setText(getString(R.string.phone_already_optimized));

        flip.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rippleBackground.stopRippleAnimation();
                // Marks the boost as done and records when the interstitial is offered.
                AdManager.phoneBoosted = true;
                AdManager.lastAdDate = new Date();
                PromptHelper.showOpinionPrompt(AnimationBoost.this);
                Intent intent = new Intent(AnimationBoost.this, MainActivity.class);
                intent.putExtra("lastAction", 1);
                startActivity(intent);
                // Shows the ad only if AdManager already holds a loaded interstitial and premium
                // is not unlocked; loading began in onCreate, so a load that is still pending
                // simply skips the ad.
                if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
                    Log.d("ALF", "show publi");
                    AdManager.interstitialAd.show(AnimationBoost.this);
                }
                // Called after MainActivity is started, so this screen leaves the back stack and
                // back from MainActivity does not return to the animation.
                finish();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Left empty so the back key cannot interrupt the timed sequence.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animation_boost);
        // Publishes this activity through a static field of Cerberus before the layout is filled.
        Cerberus.currentActivity = this;
        appItems = new ArrayList<>();
        adapter = new CpuAppsAdapter(appItems);
        preferences = getSharedPreferences("UserPreferences", MODE_PRIVATE);

        // One timestamp feeds both keys, so they hold the same millisecond value.
        Date cDate = new Date();
        editor = preferences.edit();
        editor.putLong("last_time_optimize", cDate.getTime());
        editor.putLong("last_time_action", cDate.getTime());
        editor.putBoolean("boost_alert", false);
        // commit writes synchronously on the main thread, so the three values are stored before
        // the screen continues; apply would write in the background.
        editor.commit();
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 replaces any notification this app already posted under that id
        // instead of adding a second one.
        notificationManager.notify(1, NotificationHelper.createServiceNotification(this));

        messageView = findViewById(R.id.cpucooler);
        contentLayout = findViewById(R.id.rel);
        graphicBar = findViewById(R.id.grafica_barra);
        // Loading starts here, which gives the interstitial the 4 s delay plus the 3 s flip to
        // become available before it is checked.
        AdManager.initializeAds(this);
        AdManager.loadInterstitial(this);

        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManagaer);
        recyclerView.computeHorizontalScrollExtent();
        recyclerView.setAdapter(adapter);

        // Moves the bar 1000 px right, in absolute pixels, over 5 s at a constant rate; fillAfter
        // keeps it at the end offset.
        TranslateAnimation animation = new TranslateAnimation(0, 1000, 0, 0);
        animation.setDuration(5000);
        animation.setRepeatCount(0);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(true);
        graphicBar.startAnimation(animation);
        // Attaching the listener right after startAnimation still catches the end event, because a
        // view animation only begins on the next drawn frame.
        animation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears both image and background, so nothing remains at the shifted position.
                graphicBar.setImageResource(0);
                graphicBar.setBackgroundResource(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

        });
        // Starts the package scan at once, so the list fills while the bar is still moving.
        new InstalledAppsLoader(getApplicationContext()).execute();
        try {
            // A Handler built without a Looper binds to the main thread's looper here, so
            // playFinishAnimation runs on the UI thread 4000 ms after onCreate, one second before
            // the bar animation ends.
            new Handler().postDelayed(() -> playFinishAnimation(), 4000);
        } catch (Exception e) {
        }
    }

    /**
     * Inner, non-static task so it can reach the activity's adapter; the Integer params are unused
     * and each progress value is one AppEntry.
     */
    class InstalledAppsLoader extends AsyncTask<Integer, AppEntry, String> {

        private final Context context;

        public InstalledAppsLoader(Context context1) {
            this.context = context1;
        }

        @Override
        protected String doInBackground(Integer... params) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packages = packageManager.getInstalledPackages(0);
            // Shuffling makes each run pick a different set of apps, because the loop stops after
            // eleven.
            Collections.shuffle(packages);
            int shownCount = 0;
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                // A package is skipped only when it has no installer name and also carries
                // FLAG_SYSTEM. A system-flagged app with an installer, or a non-system app without
                // one, is still listed.
                boolean isSystemPackage = (packageManager.getInstallerPackageName(packageInfo.packageName) == null);
                // The app's own package is excluded by its literal name.
                if (packageInfo.packageName.equals("com.bridazo.pro.beeztel")) {
                    continue;
                }
                // Skip system apps that were not installed through an installer
                if ((isSystemPackage && (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)) {
                    continue;
                }
                String label = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                long fileSize = 0;
                float size = 0;
                String unit = "Kb";
                try {
                    // Size is the byte length of the package's public source file; a
                    // NameNotFoundException leaves it 0, which shows as "0.00Kb".
                    fileSize = new File(packageManager.getApplicationInfo(packageInfo.packageName, PackageManager.GET_META_DATA).publicSourceDir).length();
                    if (fileSize > 0) {
                        // The division by 1024 is done on longs before the float assignment. For
                        // example, 5,000,000 bytes gives 4882, which is over 1024 and becomes
                        // about 4.77 with unit Mb.
                        size = fileSize / 1024;
                        if (size > 1024) {
                            size = size / 1024;
                            unit = "Mb";
                            // This last step divides by 1000. For example, 2,000,000 KB gives
                            // 1953.125 MB, then 1.95 with unit Gb.
                            if (size > 1000) {
                                size = size / 1000;
                                unit = "Gb";
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Stays null when the icon lookup throws NameNotFoundException.
                Drawable icon = null;
                try {
                    icon = packageManager.getApplicationIcon(packageInfo.packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                AppEntry entry = new AppEntry();
                entry.setIcon(icon);
                entry.setName(label);
                // The size text, e.g. "4.77Mb", is stored through setPackageName; %.2f uses the
                // default locale, so the separator may be a comma.
                entry.setPackageName(String.format("%.2f", size) + unit);
                // Counted before publishing, so the check below returns right after the eleventh
                // entry is sent.
                shownCount++;
                Log.d("ALF", label + " , size = " + adapter.getItemCount());
                try {
                    publishProgress(entry);
                    // Spaces entries 150 ms apart, so eleven entries take at least 1.65 s; an
                    // interrupt only prints the trace and the loop goes on.
                    Thread.sleep(150);
                    if (shownCount > 10) {
                        return "Task Completed.";
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Reached when fewer than eleven packages pass the filters; onPostExecute ignores the
            // result string.
            return "Task Completed.";
        }


        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(String result) {
        }


        @Override
        protected void onProgressUpdate(AppEntry... values) {
            // Runs on the UI thread, which changes the list and refreshes the adapter.
            adapter.showOnly(values[0]);
        }
    }
}
