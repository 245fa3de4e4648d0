/*
 * Runs a timed cleaning screen. A five-cycle rotation of the front image plays while a Timer shows
 * the source path of each installed app in turn. Handler posts on the main thread add four rows,
 * each with the icon and data directory of a random installed app, at 1 to 4 s, and remove them at
 * 5 to 8 s. At 8 s the view switches to a completed state that shows the "junk" figure from the
 * launching intent's extras, and a 3 s flip plays. When the flip ends, a rating prompt and
 * possibly an interstitial appear, and the activity finishes a second later. junkItems is shared
 * by addItem, removeItem and the adapter, and installedApps must be loaded before the ticker and
 * the first addItem read it.
 */
package com.bridazo.pro.beeztel;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.style.FadingCircle;
import com.bridazo.pro.beeztel.appdata.AppEntry;
import com.bridazo.pro.beeztel.appdata.PromptHelper;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ScanningJunk extends Activity {
    ImageView backImage;
    TextView statusText;

    RecyclerView recyclerView;
    JunkAppsAdapter adapter;
    /**
     * Backing list for the adapter; addItem appends and removeItem deletes, each with the matching
     * adapter notification, so changes should go through those two methods to keep the
     * RecyclerView in step.
     */
    public List<AppEntry> junkItems;

    // counts the repeats of the rotation
    int repeatCount = 0;

    /**
     * Snapshot of installed applications taken once in onCreate; read by the path ticker and used
     * as the pool for random row icons.
     */
    List<ApplicationInfo> installedApps;
    PackageManager packageManager;

    Timer scanTimer;
    /**
     * Next installedApps index for the ticker; it is only changed inside the runOnUiThread block,
     * so the Timer thread never writes it.
     */
    int scanIndex = 0;

    TextView filesText;
    ImageView frontImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle extras = getIntent().getExtras();

        setContentView(R.layout.scanning_junk);
        filesText = findViewById(R.id.files);
        backImage = findViewById(R.id.back);
        statusText = findViewById(R.id.scanning);

        junkItems = new ArrayList<>();

        AdManager.initializeAds(this);
        AdManager.loadInterstitial(this);

        //create animation when cleaning cache
        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1500);
        // A repeat count of 4 means five 1.5 s turns in all, so the rotation ends about 7.5 s
        // after it starts, just before the 8 s completion step.
        anim.setRepeatCount(4);
        anim.setInterpolator(new LinearInterpolator());
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Stops the path ticker when the rotation ends, even if apps remain; if the ticker
                // already cancelled itself, a second Timer.cancel has no effect.
                scanTimer.cancel();
                scanTimer.purge();

                filesText.setText("");
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // Counts 1 to 4, one per repeat, and hands each count to onAnimationStep.
                repeatCount++;
                onAnimationStep(repeatCount);

            }
        });

        frontImage = findViewById(R.id.front);
        frontImage.startAnimation(anim);

        packageManager = getPackageManager();
        //get all installed packages
        installedApps = packageManager.getInstalledApplications(0);

        // Fires every 80 ms after an initial 80 ms delay on the Timer's own thread, so the work is
        // posted to the UI thread where views may be touched; with 100 installed apps the list
        // runs out after about 8 s.
        scanTimer = new Timer();
        scanTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (scanIndex < installedApps.size()) {
                            filesText.setText("" + installedApps.get(scanIndex).sourceDir);
                            scanIndex++;
                        } else {
                            // Once every path has been shown, the ticker stops itself.
                            scanTimer.cancel();
                            scanTimer.purge();
                        }
                    }
                });
            }
        }, 80, 80);

        // create UI layout
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerDecoration(this));
        // The adapter keeps a reference to junkItems, so later list changes plus notifications
        // update the view without replacing the adapter.
        adapter = new JunkAppsAdapter(junkItems);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager1);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.computeHorizontalScrollExtent();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.addItemDecoration(new DividerDecoration(this));

        //add one item
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String limit_brightness = getString(R.string.limit_brightness_upto);
                // Positions 0 to 3 equal the list size at each call, because addItem appends to
                // the end and no row is removed until after the fourth insert.
                addItem(limit_brightness + ": 80%", 0);
            }
        }, 1000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String decrease_device_performance = getString(R.string.decrease_device_performance);
                addItem(decrease_device_performance, 1);
            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String bettery_consumig_app = getString(R.string.close_all_battery_consuming_apps);
                addItem(bettery_consumig_app, 2);
            }
        }, 3000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String disable_others = getString(R.string.closes_others_systems);
                addItem(disable_others, 3);
            }
        }, 4000);

        //remove all items
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Removing index 0 at 5, 6, 7 and 8 s takes the rows out in the order they were
                // added and leaves junkItems empty.
                removeItem(0);
            }
        }, 5000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeItem(0);
            }
        }, 6000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeItem(0);
            }
        }, 7000);

        //change status when cleaning
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The last removal and the switch to the completed state both happen at 8 s, after
                // the rotation has ended at about 7.5 s.
                removeItem(0);

                final RippleBackground rippleBackground = findViewById(R.id.content);
                rippleBackground.startRippleAnimation();
                frontImage.setImageResource(R.drawable.task_complete);
                backImage.setImageResource(R.drawable.green_circle);

                ProgressBar progressBar = findViewById(R.id.spin_kit);
                FadingCircle fadingCircle = new FadingCircle();
                // The spinner gets a FadingCircle drawable and is then hidden, so it is not shown
                // from here on.
                if (progressBar != null) {
                    progressBar.setIndeterminateDrawable(fadingCircle);
                    progressBar.setVisibility(View.GONE);
                }

                // change padding to left, top, right, bottom
                statusText.setPadding(20, 0, 0, 0);
                statusText.setTextColor(Color.parseColor("#FFFFFF"));
                String cleared = getString(R.string.mb_cleared);
                // set status text font, based on different android version
                if (Build.VERSION.SDK_INT < 23) {
                    // Below API 23 only the Context-taking setTextAppearance exists; the
                    // single-argument form is used from 23 up.
                    statusText.setTextAppearance(getApplicationContext(), android.R.style.TextAppearance_Medium);
                    statusText.setText(extras.getString("junk") + cleared);
                } else if (Build.VERSION.SDK_INT >= 23) {
                    statusText.setTextAppearance(android.R.style.TextAppearance_Medium);
                    statusText.setText(extras.getString("junk") + cleared);
                }

                // Loaded from R.animator.flipping, cast to ObjectAnimator and retargeted at
                // frontImage; the 3000 ms set here replaces the resource's duration.
                final ObjectAnimator flip = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.flipping);
                flip.setTarget(frontImage);
                flip.setDuration(3000);
                // The listener is attached before start(), which calls onAnimationStart at once.
                flip.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        String cleared = getString(R.string.cleared);
                        statusText.setText(cleared + " " + extras.getString("junk") + " MB");
                        statusText.setTextColor(Color.parseColor("#FFFFFF"));
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The interstitial shows only when one has loaded and premium is not
                        // unlocked; the activity closes one second later either way.
                        PromptHelper.showOpinionPrompt(ScanningJunk.this);
                        if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
                            AdManager.interstitialAd.show(ScanningJunk.this);
                        } else {
                            Log.d("TAG", "The interstitial ad wasn't ready yet.");
                        }
                        rippleBackground.stopRippleAnimation();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                flip.start();
                filesText.setText("");
            }
        }, 8000);
    }

    /**
     * Appends a row whose icon comes from a random installed app and whose package field holds
     * that app's data directory. randomIndex is floor(random × size), so with 50 apps it falls in
     * 0 to 49. If the icon lookup fails, the row is still added without an icon. position must
     * equal the list size before the append for the insert animation to match.
     */
    public void addItem(String appName, int position) {
        int randomIndex = (int) (Math.random() * ((installedApps.size() - 1) - 0 + 1)) + 0;
        AppEntry app = new AppEntry();
        try {
            //get icon of a random installed app
            Drawable icon = getPackageManager().getApplicationIcon(installedApps.get(randomIndex).packageName);
            app.setIcon(icon);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        app.setPackageName(installedApps.get(randomIndex).dataDir);
        junkItems.add(app);
        adapter.notifyItemInserted(position);
    }

    /**
     * Notifies the adapter of the removal, then drops the entry; callers pass 0, so the oldest row
     * goes.
     */
    public void removeItem(int position) {
        adapter.notifyItemRemoved(position);
        junkItems.remove(position);
    }

    /**
     * Called with the repeat count 1 to 4 from the rotation listener; its body is empty, so
     * repeats have no further effect.
     */
    void onAnimationStep(int step) {
    }

    @Override
    public void onBackPressed() {
        // Do Nothing Here
    }

    /**
     * Draws the line_divvide drawable under each visible row, across the list's width inside its
     * horizontal padding.
     */
    public class DividerDecoration extends RecyclerView.ItemDecoration {

        private Drawable divider;

        public DividerDecoration(Context context) {
            // From API 21 the drawable is resolved against the context's theme.
            if (Build.VERSION.SDK_INT >= 21) {
                divider = context.getResources().getDrawable(R.drawable.line_divvide, context.getTheme());
            } else {
                divider = context.getResources().getDrawable(R.drawable.line_divvide);
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Example: a 1080 px wide list with 16 px padding on each side gives left 16 and right
            // 1064 for every divider.
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each divider starts just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
