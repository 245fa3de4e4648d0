/*
 * Shows a timed result screen: a radar animation with a scanning label for 2.5 s, then the ok
 * animation with a message, then after 3.5 s more an opinion prompt, an interstitial ad if one
 * loaded and premium is not unlocked, and finish. Ads are initialised and loading starts in
 * onCreate so an ad may be ready when the screen closes.
 */
package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bridazo.pro.beeztel.appdata.PromptHelper;
import com.bridazo.pro.beeztel.binding.AnimationAllOkBinding;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;

public class AllOk extends Activity {
    private boolean scanDone = false;
    AnimationAllOkBinding binding;
    String operation = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AnimationAllOkBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdManager.initializeAds(AllOk.this);
        AdManager.loadInterstitial(AllOk.this);

        Bundle bundle = getIntent().getExtras();
        // The default applies both when there are no extras and when the extras lack "operation".
        operation = getString(R.string.phone_already_optimized);
        if (bundle != null) {
            operation = bundle.getString("operation", getString(R.string.phone_already_optimized));
        }

        binding.junkProcess.setText(R.string.scanning);
        binding.radar.setVisibility(View.VISIBLE);
        binding.radar.playAnimation();
        binding.okCircle.setVisibility(View.INVISIBLE);
        binding.junkCircle.setVisibility(View.INVISIBLE);
        binding.okCircle.playAnimation();


        // Both Handlers are created on the main thread, so the runnables touch views there; finish
        // comes 2500 + 3500 = 6000 ms after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.radar.setVisibility(View.INVISIBLE);
                binding.okCircle.setVisibility(View.VISIBLE);
                binding.okCircle.playAnimation();

                binding.junkProcess.setText(operation);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PromptHelper.showOpinionPrompt(AllOk.this);
                        // interstitialAd is null if loading has not finished, and then no ad is
                        // shown.
                        if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
                            AdManager.interstitialAd.show(AllOk.this);
                        }
                        finish();
                    }
                }, 2500 + 1000);
            }
        }, 2500);


    }

}
