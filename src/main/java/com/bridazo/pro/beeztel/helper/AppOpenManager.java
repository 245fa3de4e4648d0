/*
 * Shows a full-screen app-open ad when the process comes back to the foreground, but only while
 * the current activity is MainActivity. The constructor registers the object with
 * ProcessLifecycleOwner, so onStart runs on each process-level ON_START. loadAd fetches an ad
 * through the Cerberus context and records when it loaded. showAdIfAvailable shows the held ad if
 * it is under four hours old and none is on screen; otherwise it starts a new load. Dismissing an
 * ad clears it and loads the next one.
 */
package com.bridazo.pro.beeztel.helper;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.bridazo.pro.beeztel.Tools.Block.Cerberus;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver {
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        Log.d("ALF", "antes");
        // Cerberus.currentActivity is a static field; when it is null there is no activity to show
        // the ad over.
        if (Cerberus.currentActivity == null) return;
        Log.d("ALF", "despues");
        // Matching is by substring of the component name, so any activity class whose name
        // contains MainActivity qualifies.
        if (Cerberus.currentActivity.getComponentName().toString().contains("MainActivity")){
            showAdIfAvailable();
            Log.d("ALF", "saco publiiii");
        } else {
            Log.d("ALF", "no saco publiiii");
        }


    }
    private AppOpenAd appOpenAd = null;
    /**
     * Static, so it is shared by all instances; set when the ad appears and cleared when it is
     * dismissed.
     */
    private static boolean adShowing;

    /**
     * Epoch milliseconds of the last successful load, or 0 before any load succeeds.
     */
    private long loadTime = 0;
    private final Cerberus cerberus;

    public AppOpenManager(Cerberus cerberus) {
        this.cerberus = cerberus;
        // aquí se registra la app con lifecycle
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * With numHours 4 the limit is 14,400,000 ms: an ad loaded 3 h 59 min ago passes, one loaded
     * exactly 4 h ago does not.
     */
    private boolean isLoadedWithinHours(long numHours) {
        Date dateNow = new Date();
        long difference = dateNow.getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (difference < (numMilliSecondsPerHour * numHours));
    }

    // Este método para cargar los ads
    public void loadAd() {
        // Returning while a fresh ad is held keeps it from being replaced.
        if (isAdAvailable()) {
            return;
        }

        // A failed load leaves appOpenAd as it was, so the next showAdIfAvailable call starts
        // another load.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = new Date().getTime();
            }
        };
        AdRequest request = createAdRequest();
        AppOpenAd.load(cerberus, "ca-app-pub-0000000000000000/0000000000", request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }


    public boolean isAdAvailable() {
        return (appOpenAd != null && isLoadedWithinHours(4));
    }


    public void showAdIfAvailable() {
        if (!adShowing && isAdAvailable()) {

            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Clearing the ad first makes isAdAvailable false, so the loadAd call
                            // just below really requests a new ad.
                            appOpenAd = null;
                            adShowing = false;
                            loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            adShowing = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(Cerberus.currentActivity);

        } else {

            // Also reached while an ad is on screen; loadAd then returns at once, because the held
            // ad still counts as available.
            loadAd();
        }
    }
}
