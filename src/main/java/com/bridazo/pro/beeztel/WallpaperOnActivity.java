/*
 * Screen inflated through WallpaperOnBinding whose close control and Back button may show an
 * interstitial ad on the way out. onCreate initialises ads and loads an interstitial. The ad shows
 * only when one exists, premium is not unlocked and Utils.falseValue(40) returns true. The screen
 * also records itself in Cerberus.currentActivity.
 */
package com.bridazo.pro.beeztel;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bridazo.pro.beeztel.Tools.Block.Cerberus;
import com.bridazo.pro.beeztel.binding.WallpaperOnBinding;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;

public class WallpaperOnActivity extends FragmentActivity {
    WallpaperOnBinding binding;


    @Override
    public void onBackPressed() {
        // super runs first, so the activity is already finishing when the ad is shown with it as
        // host.
        super.onBackPressed();

        if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
            if (Utils.falseValue(40))
                AdManager.interstitialAd.show(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WallpaperOnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdManager.initializeAds(this);
        AdManager.loadInterstitial(this);

        Cerberus.currentActivity = this;

        binding.backClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
                    if (Utils.falseValue(40))
                        AdManager.interstitialAd.show(WallpaperOnActivity.this);
                }
                // Runs whether or not the ad was shown, right after the show call.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
