package com.bridazo.pro.beeztel.util;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.d0.a;
import com.google.android.gms.ads.f_2;
import com.google.android.gms.ads.l_2;
import com.google.android.gms.ads.m_2;
import com.google.android.gms.ads.o;
import com.bridazo.pro.beeztel.MainActivity;

import java.util.Date;

/**
 * Shared static state for interstitial ads; nothing here loads while AppConfig.premiumUnlocked is
 * true.
 */
public class AdManager {

    public static boolean adReady;
    public static boolean adDisabled;
    public static boolean adShowing;
    public static Date lastAdDate;
    private static long lastLoadTime;
    public static a interstitialAd;
    /**
     * Starts at -1 so that the first increment in Utils.shouldShowAd gives 0.
     */
    public static int adShowCounter = -1;
    public static int adFrequency = -1;

    public static void initializeAds(Context context) {
        if (!AppConfig.premiumUnlocked) {
            // Skips the call when an ad is held and the last load began less than one minute ago.
            if (interstitialAd != null && isAdFresh(1)) {
                return;
            }
            o.a(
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
            // Stamped when the request starts, not when it finishes, so the one-minute window
            // counts from the request.
            lastLoadTime = new Date().getTime();
            a.a(
                context,
                "INTERSTITIAL_AD_UNIT_ID",
                new f_2.a().c(),
                new com.google.android.gms.ads.d0.b_2() {
                    @Override
                    public void a(m_2 loadAdError) {
                        interstitialAd = null;
                    }
                    @Override
                    public void b(a ad) {
                        interstitialAd = ad;
                        ad.b(new l_2() {
                            @Override
                            public void b() {
                                interstitialAd = null;
                                initializeAds(context);
                                // Both calls pass the freshness check here, because interstitialAd
                                // was just set to null.
                                loadInterstitial(context);
                            }
                            @Override
                            public void c(com.google.android.gms.ads.a adError) {
                                interstitialAd = null;
                            }
                            @Override
                            public void e() { }
                        });
                    }
                }
            );
        }
    }

    /**
     * Always sends a new request; it neither checks nor updates lastLoadTime.
     */
    public static void loadAndShowInterstitial(final Context context) {
        if (!AppConfig.premiumUnlocked) {
            a.a(
                context,
                "LAUNCH_INTERSTITIAL_AD_UNIT_ID",
                new f_2.a().c(),
                new com.google.android.gms.ads.d0.b_2() {
                    @Override
                    public void a(m_2 loadAdError) {
                        interstitialAd = null;
                    }
                    @Override
                    public void b(a ad) {
                        interstitialAd = ad;
                        ad.b(new l_2() {
                            @Override
                            public void b() {
                                interstitialAd = null;
                                Intent intent = new Intent(context, MainActivity.class);
                                context.startActivity(intent);
                                // Finishes whatever activity AppConfig.currentActivity holds, so
                                // that field must be set before this runs.
                                AppConfig.currentActivity.finish();
                            }
                            @Override
                            public void c(com.google.android.gms.ads.a adError) {
                                interstitialAd = null;
                            }
                            @Override
                            public void e() { }
                        });
                    }
                }
            );
        }
    }

    /**
     * True when less than numberOfMinutes has passed since lastLoadTime; one minute is 60 * 1000 =
     * 60000 ms.
     */
    private static boolean isAdFresh(long numberOfMinutes) {
        long timeNow = new Date().getTime();
        long diff = numberOfMinutes * 60 * 1000;
        return (timeNow - lastLoadTime < diff);
    }

}
