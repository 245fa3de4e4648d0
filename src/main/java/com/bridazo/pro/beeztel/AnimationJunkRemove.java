/*
 * Shows a junk-removal countdown and then returns to MainActivity. onCreate refreshes the service
 * notification, starts loading an interstitial and passes the "amount" extra to JunkRemoveTask.
 * The task lowers the number in timed steps on a background thread and sends each value to the UI
 * thread. When the task ends, a check animation plays, and after its duration the screen opens
 * MainActivity with lastAction 1, may show the ad and finishes.
 */
package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.bridazo.pro.beeztel.Notifications.NotificationHelper;
import com.bridazo.pro.beeztel.appdata.PromptHelper;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;
import com.bridazo.pro.beeztel.binding.AnimationJunkRemoveBinding;

import java.util.Date;

public class AnimationJunkRemove extends Activity {
    AnimationJunkRemoveBinding binding;

    TextView junkText;

    private boolean gotoMain = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AnimationJunkRemoveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            gotoMain = extras.getBoolean("defaultGotoMain", false);
        }

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(1, NotificationHelper.createServiceNotification(this));


        AdManager.initializeAds(this);
        AdManager.loadInterstitial(this);

        // The "amount" extra must be a number with an optional "MB" suffix; "220MB" is used when
        // the key is absent.
        String amount = getIntent().getExtras().getString("amount", "220MB");
        junkText = findViewById(R.id.junk_process);
        junkText.setText(amount);
        new JunkRemoveTask().execute(amount);
    }

    class JunkRemoveTask extends AsyncTask<String, Float, String> {


        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... strings) {
            // "220MB" parses to 220.0 and "1,5 MB" to 1.5; any other text makes parseFloat throw.
            float junkAmount = Float.parseFloat(strings[0].replace("MB", "").replace(",", ".").trim());


            // Twelve 400 ms steps of Utils.randomInRange(10, 20) take about 4.8 seconds; values at
            // or below zero are not published, so the text stays at the last positive value.
            for (int i = 0; i < 12; i++) {

                try {
                    Thread.sleep(400);
                    junkAmount -= Utils.randomInRange(10, 20);
                    if (junkAmount > 0) {
                        publishProgress(junkAmount);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            //flickering effect
            publishProgress(0f);
            try {
                Thread.sleep(700);
                junkAmount -= Utils.randomInRange(10, 20);
                if (junkAmount > 0) {
                    publishProgress(junkAmount);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return "Task Completed.";


        }

        @Override
        protected void onProgressUpdate(Float... values) {
            // Formatting uses the default locale, so "40.00MB" may show as "40,00MB".
            binding.junkProcess.setText(String.format("%.2f", values[0]) + "MB");
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread after the last step. It swaps the circle and number for the
            // check animation and waits out that animation's duration before leaving.
            binding.okCircle.setVisibility(View.VISIBLE);
            binding.junkCircle.setVisibility(View.INVISIBLE);
            binding.junkProcess.setVisibility(View.INVISIBLE);
            binding.okCircle.playAnimation();
            long animDuration = binding.okCircle.getDuration();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PromptHelper.showOpinionPrompt(AnimationJunkRemove.this);
                    // Only the date is recorded here. Unlike the cooler, cpuCooled is not set.
                    AdManager.lastAdDate = new Date();
                    Intent mainAc = new Intent(AnimationJunkRemove.this, MainActivity.class);
                    mainAc.putExtra("lastAction", 1);
                    startActivity(mainAc);

                    if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
                        AdManager.interstitialAd.show(AnimationJunkRemove.this);

                    }
                    finish();

                }
            }, animDuration);
        }
    }
}
