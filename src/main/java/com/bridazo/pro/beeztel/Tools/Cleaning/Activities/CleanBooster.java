/*
 * Walks the installed packages on a background task while showing each app's label, and turns that
 * walk into four on-screen stages with a growing megabyte total before the user can open
 * AnimationBoost. onCreate greys out the action button and starts PackageScanTask. The task's
 * progress callbacks tick the checkboxes and add to the total, and its completion sets finished
 * and calls enableActionButton. The finished flag is shared by the activity and the task:
 * onDestroy sets it too, which makes the loop stop early.
 */
package com.bridazo.pro.beeztel.Tools.Cleaning.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bridazo.pro.beeztel.AnimationBoost;
import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.binding.CleanBoosterBinding;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CleanBooster extends Activity {

    public float cleanedAmount = 0;
    public String unit = "Kb";
    public String sizeText = "0";
    public String totalUnit = "Kb";
    CleanBoosterBinding binding;
    ImageView backButton;
    /**
     * Set by onPostExecute when the scan ends and by onDestroy; the background loop reads it to
     * stop, and enableActionButton requires it.
     */
    boolean finished = false;

    /**
     * Passes the text currently in totalSize as the "amount" extra, then finishes so that going
     * back does not return here.
     */
    private void launchAnimation(View view) {
        Intent i = new Intent(getApplicationContext(), AnimationBoost.class);
        i.putExtra("amount", binding.totalSize.getText());
        startActivity(i);
        finish();
    }

    public void enableActionButton() {
        if (finished) {
            binding.proCleanDeleteButton.setEnabled(true);
            binding.proCleanDeleteButton.setActivated(true);
            binding.proCleanDeleteButton.setBackgroundResource(R.drawable.round_button_blue);

            Animation anim = AnimationUtils.loadAnimation(CleanBooster.this, R.anim.scale);
            binding.proCleanDeleteButton.startAnimation(anim);

        }

    }

    /**
     * The parent call finishes the activity first. An ad is then shown only when one is loaded,
     * premium is off and Utils.falseValue(40) returns true.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked && Utils.falseValue(40)) {
            AdManager.interstitialAd.show(CleanBooster.this);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CleanBoosterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdManager.initializeAds(this);
        AdManager.loadInterstitial(CleanBooster.this);

        binding.proCleanDeleteButton.setEnabled(false);
        binding.proCleanDeleteButton.setActivated(false);
        binding.proCleanDeleteButton.setBackgroundColor(Color.LTGRAY);

        backButton = findViewById(R.id.backClose);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked && Utils.falseValue(40)) {
                    AdManager.interstitialAd.show(CleanBooster.this);
                }
                finish();
            }
        });
        binding.proCleanDeleteButton.setOnClickListener(v -> launchAnimation(v));

        new PackageScanTask().execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finished = true;
    }

    class PackageScanTask extends AsyncTask<ArrayList<String>, Integer, String> {
        int total = 0;
        int stage = 1;
        int progressIndex = 0;
        int progressStep = 0;


        @Override
        protected void onPreExecute() {

        }


        @Override
        protected String doInBackground(ArrayList<String>... roots) {
            PackageManager pm = getApplicationContext().getPackageManager();
            List<PackageInfo> packs = pm.getInstalledPackages(0);
            Collections.shuffle(packs);
            // A quarter of the package count, so indices 0, step, 2·step and 3·step mark the four
            // stages; 200 packages give step 50 and stages at 0, 50, 100 and 150.
            progressStep = packs.size() / 4;

            for (int i = 0; i < packs.size(); i++) {
                // Lets onDestroy end the loop within one 20 ms sleep.
                if (finished) break;
                PackageInfo p = packs.get(i);
                // Excludes this app's own package and packages that have FLAG_SYSTEM set and
                // report no installer; every other label is shown.
                boolean isSystemPackage = (pm.getInstallerPackageName(p.packageName) == null);
                if (!p.packageName.equals("com.bridazo.pro.beeztel") && !((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1 && isSystemPackage)) {
                    String appName = p.applicationInfo.loadLabel(pm).toString();
                    try {
                        // Views are touched only on the main thread, so the label is posted there.
                        runOnUiThread(() -> binding.currentPath.setText(appName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Every package advances the index, whether shown or skipped, so stage timing
                // follows the full package count.
                publishProgress(progressIndex++);

            }


            String resp = "Task Completed.";
            return resp;

        }


        @Override
        protected void onPostExecute(String result) {

            finished = true;
            enableActionButton();

        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            // Index 0 matches at once, so stage 1 ends on the first package. With 202 packages the
            // step is 50 and index 200 also matches; that raises stage to 5, which changes no
            // checkbox but still adds to the total.
            if (values[0] % progressStep == 0) {
                switch (stage) {
                    case 1:
                        binding.loading1.setVisibility(View.GONE);
                        binding.checkbox1.setVisibility(View.VISIBLE);
                        binding.checkbox1.setEnabled(false);

                        break;
                    case 2:
                        binding.loading2.setVisibility(View.GONE);
                        binding.checkbox2.setVisibility(View.VISIBLE);
                        binding.checkbox2.setEnabled(false);

                        break;
                    case 3:
                        binding.loading3.setVisibility(View.GONE);
                        binding.checkbox3.setVisibility(View.VISIBLE);
                        binding.checkbox3.setEnabled(false);

                        break;
                    case 4:
                        binding.loading4.setVisibility(View.GONE);
                        binding.checkbox4.setVisibility(View.VISIBLE);
                        binding.checkbox4.setEnabled(false);

                        break;
                }

                stage++;
                // Each stage adds a random 20 to 70 from Utils.randomInRange, and the sum is shown
                // as whole MB.
                total = total + Utils.randomInRange(20, 70);
                cleanedAmount = total;
                String totalAmountText = total + " MB";
                binding.totalSize.setText(totalAmountText);
            }


        }

    }

}
