/*
 * Loads and shows full-screen interstitial ads unless AppConfig.premiumUnlocked is set, keeping
 * all state in static fields shared across the app. loadInterstitial caches one ad in
 * interstitialAd and skips reloading while that cached ad is under a minute old; dismissing it
 * clears the cache and loads a new one. loadAndShowInterstitial shows its ad as soon as it loads,
 * then on dismissal opens MainActivity and finishes Cerberus.currentActivity.
 */
package com.bridazo.pro.beeztel.util;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.bridazo.pro.beeztel.MainActivity;
import com.bridazo.pro.beeztel.Tools.Block.Cerberus;

import java.util.Date;

public class AdManager {

    /** Set when the booster, the battery saver and the CPU cooler finish; the hub and CleanLayer
     * read them. */
    public static boolean phoneBoosted;
    public static boolean batteryOptimized;
    public static boolean cpuCooled;
    public static Date lastAdDate;
    /**
     * Epoch milliseconds when the last loadInterstitial request began; it is 0 until the first
     * request, so isAdFresh reports stale until then.
     */
    private static long lastLoadTime;
    public static InterstitialAd interstitialAd;
    /**
     * Starts at -1 so the first increment in Utils.shouldShowAd gives 0, which passes the modulo-3
     * check.
     */
    public static int adShowCounter = -1;
    public static int adFrequency = -1;

    public static void initializeAds(Context context) {
        if (!AppConfig.premiumUnlocked) {
            // A cached ad under a minute old returns early, so initialization is skipped.
            if (interstitialAd != null && isAdFresh(1)) {
                return;
            }
            // The completion listener is empty, so callers get no signal when initialization ends.
            MobileAds.initialize(
                context,
                initializationStatus -> { }
            );
        }
    }

    public static void loadInterstitial(final Context context) {
        if (!AppConfig.premiumUnlocked) {
            if (interstitialAd != null && isAdFresh(1)) {
                return;
            }
            // Recorded when the request starts, not when the ad arrives, so freshness counts from
            // the request.
            lastLoadTime = new Date().getTime();
            InterstitialAd.load(
                context,
                "INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Clearing the cache makes the next call load again regardless of
                        // freshness.
                        interstitialAd = null;
                    }
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // This method caches the ad but never shows it.
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Clearing the cache first makes both following calls skip their
                                // freshness check, so a new ad is requested and one stays ready.
                                interstitialAd = null;
                                initializeAds(context);
                                loadInterstitial(context);
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                            }
                            @Override
                            public void onAdShowedFullScreenContent() { }
                        });
                    }
                }
            );
        }
    }

    public static void loadAndShowInterstitial(final Context context) {
        if (!AppConfig.premiumUnlocked) {
            // Unlike loadInterstitial, there is no freshness check and lastLoadTime is not
            // updated, so each call makes a new request; the result still goes into the shared
            // interstitialAd field.
            InterstitialAd.load(
                context,
                "LAUNCH_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                    }
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                interstitialAd = null;
                                Intent intent = new Intent(context, MainActivity.class);
                                context.startActivity(intent);
                                // Finishes whatever activity Cerberus.currentActivity holds, so
                                // that field must be set before this runs.
                                Cerberus.currentActivity.finish();
                            }
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                interstitialAd = null;
                            }
                            @Override
                            public void onAdShowedFullScreenContent() { }
                        });
                        // Shown over the current activity, which its dismissal finishes.
                        ad.show(Cerberus.currentActivity);
                    }
                }
            );
        }
    }

    private static boolean isAdFresh(long numberOfMinutes) {
        long timeNow = new Date().getTime();
        long diff = numberOfMinutes * 60 * 1000;
        // With numberOfMinutes 1 the window is 60000 ms: a load started 45000 ms ago is fresh, and
        // one started 70000 ms ago is not.
        return (timeNow - lastLoadTime < diff);
    }

}
