/*
 * Plays a timed "clean" screen. onCreate reads an optional defaultGotoMain flag from the launching
 * intent, reposts the service notification, starts ad loading, spins the scan image, slides the
 * heart image and launches InstalledAppsLoader. The loader chooses installed packages at random on
 * a background thread and passes at most eleven, one every 150 ms, to the adapter through
 * publishProgress. After 4 s, playFinishAnimation swaps in completed images, hides the list and
 * flips the scan image. When the flip ends, it opens MainActivity with the flag forwarded, may
 * show the interstitial and finishes. Back presses are ignored throughout.
 */
package com.bridazo.pro.beeztel;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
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
import android.view.animation.RotateAnimation;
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
import java.util.List;

import android.util.Log;

/**
 * Activity without back navigation that closes itself from the flip listener in
 * playFinishAnimation.
 */
public class AnimationClean extends Activity {

    /**
     * Rotated from onCreate, then given the task_complete image and flipped at the finish step.
     */
    ImageView scanImage;
    /**
     * Slid 1000 px by the translate animation and blanked at several points so it does not remain
     * visible.
     */
    ImageView heartImage;
    /**
     * Switched to the green circle image at the finish step.
     */
    ImageView cpuImage;
    CpuAppsAdapter adapter;
    RecyclerView recyclerView;
    List<AppEntry> appItems;
    TextView messageView;
    RelativeLayout contentLayout;
    /**
     * Copied from the incoming defaultGotoMain extra and forwarded unchanged to MainActivity under
     * the same key.
     */
    private boolean gotoMain = false;

    /**
     * Runs from the 4 s delayed post. The heart is blanked here because its 5 s slide is still
     * running at that point and would otherwise stay visible until it ends.
     */
    private void playFinishAnimation() {
        final RippleBackground rippleBackground = findViewById(R.id.content);
        rippleBackground.startRippleAnimation();
        heartImage.setImageResource(0);
        heartImage.setBackgroundResource(0);
        cpuImage.setImageResource(R.drawable.green_circle);
        scanImage.setImageResource(R.drawable.task_complete);
        ObjectAnimator flip = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.flipping);
        // Points the inflated animator at scanImage, so the flip plays on the newly set
        // task_complete image.
        flip.setTarget(scanImage);
        flip.setDuration(3000);
        flip.start();
        contentLayout.setVisibility(View.GONE);
        messageView.setText(getString(R.string.phone_already_optimized));
        flip.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Clears the heart again as the flip begins, covering any redraw from its
                // still-running slide.
                heartImage.setImageResource(0);
                heartImage.setBackgroundResource(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rippleBackground.stopRippleAnimation();
                PromptHelper.showOpinionPrompt(AnimationClean.this);
                Intent intent = new Intent(AnimationClean.this, MainActivity.class);
                intent.putExtra("lastAction", 1);
                // Uses the key read in onCreate, so the incoming flag passes through this screen
                // unchanged.
                intent.putExtra("defaultGotoMain", gotoMain);
                startActivity(intent);
                // The ad is shown only if AdManager holds a loaded interstitial and premium is not
                // unlocked; a load still pending when the flip ends means no ad.
                if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
                    AdManager.interstitialAd.show(AnimationClean.this);
                }
                // Runs after MainActivity is started, so back from MainActivity does not return to
                // this screen.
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
     * Empty so the back key cannot cut the timed sequence short.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.animation_clean);
        Cerberus.currentActivity = this;
        appItems = new ArrayList<>();
        adapter = new CpuAppsAdapter(appItems);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The default covers a bundle without the key, and the null check covers an intent
            // with no extras; either way gotoMain stays false.
            gotoMain = extras.getBoolean("defaultGotoMain", false);
        }
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 replaces any notification this app already posted under that id.
        notificationManager.notify(1, NotificationHelper.createServiceNotification(this));

        scanImage = findViewById(R.id.scann);
        cpuImage = findViewById(R.id.cpu);
        messageView = findViewById(R.id.cpucooler);
        heartImage = findViewById(R.id.heart);
        contentLayout = findViewById(R.id.rel);
        AdManager.initializeAds(this);
        AdManager.loadInterstitial(this);

        // Pivot type 1 with 0.5 on both axes puts the pivot at the view's center, so the image
        // spins in place. Three repeats give four 5 s turns, 20 s in total, far longer than the 4
        // s before the finish step.
        RotateAnimation animation = new RotateAnimation(0f, 360f, 1, 0.5f, 1, 0.5f);
        animation.setDuration(5000);
        animation.setRepeatCount(3);
        animation.setInterpolator(new LinearInterpolator());

        scanImage.startAnimation(animation);

        // Shifts the heart 1000 px right in absolute pixels over 5 s; fillAfter holds it at the
        // end offset.
        TranslateAnimation animation2 = new TranslateAnimation(0, 1000, 0, 0);
        animation2.setDuration(5000);
        animation2.setRepeatCount(0);
        animation2.setInterpolator(new LinearInterpolator());
        animation2.setFillAfter(true);
        heartImage.startAnimation(animation2);
        // Set after startAnimation but still effective, because a view animation only starts on
        // the next drawn frame.
        animation2.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears image and background so nothing is left at the shifted position.
                heartImage.setImageResource(0);
                heartImage.setBackgroundResource(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

        });
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager horizontalLayoutManagaer
                = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManagaer);
        recyclerView.computeHorizontalScrollExtent();
        recyclerView.setAdapter(adapter);
        // The scan starts now and runs alongside the animations and the 4 s timer.
        new InstalledAppsLoader(getApplicationContext()).execute();
        try {
            // A Handler made without a Looper uses the main thread's looper here, so
            // playFinishAnimation runs on the UI thread after 4000 ms.
            new Handler().postDelayed(() -> playFinishAnimation(), 4000);
        } catch (Exception e) {
        }
    }

    /**
     * Non-static inner task so progress updates can reach the activity's adapter; the Integer
     * params are unused.
     */
    class InstalledAppsLoader extends AsyncTask<Integer, AppEntry, String> {

        private Context context;

        public InstalledAppsLoader(Context context1) {
            this.context = context1;
        }

        @Override
        protected String doInBackground(Integer... params) {
            PackageManager packageManager = context.getPackageManager();
            List<PackageInfo> packages = packageManager.getInstalledPackages(0);
            // Shuffled so that the eleven apps shown differ from run to run.
            Collections.shuffle(packages);
            int shownCount = 0;
            for (int i = 0; i < packages.size(); i++) {
                PackageInfo packageInfo = packages.get(i);
                // Combined with FLAG_SYSTEM below, a package is dropped only when both conditions
                // hold.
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
                    // Reads the byte length of the package's public source file; on
                    // NameNotFoundException the size stays 0 and shows as "0.00Kb".
                    fileSize = new File(packageManager.getApplicationInfo(packageInfo.packageName, PackageManager.GET_META_DATA).publicSourceDir).length();
                    if (fileSize > 0) {
                        // The long division truncates before the float assignment. For example,
                        // 30,000,000 bytes gives 29296 KB, which is over 1024 and becomes 28.61
                        // with unit Mb.
                        size = fileSize / 1024;
                        if (size > 1024) {
                            size = size / 1024;
                            unit = "Mb";
                            // This step divides by 1000. For example, 1,500,000 KB gives about
                            // 1464.84 MB, then 1.46 with unit Gb.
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
                // setPackageName receives the formatted size text, such as "28.61Mb"; %.2f follows
                // the default locale's decimal separator.
                entry.setPackageName(String.format("%.2f", size) + unit);
                // Incremented before publishing, so the check below stops the task right after the
                // eleventh entry.
                shownCount++;
                Log.d("ALF", label + " , size = " + adapter.getItemCount());
                try {
                    publishProgress(entry);
                    // Entries appear 150 ms apart, at least 1.65 s for eleven; an interrupt just
                    // prints the trace and the loop continues.
                    Thread.sleep(150);
                    if (shownCount > 10) {
                        return "Task Completed.";
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Reached only if fewer than eleven packages pass the filters; the returned string is
            // ignored by onPostExecute.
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
