/*
 * Shows a language picker in which one card at a time is highlighted, plus a native ad in the
 * fl_adplaceholder frame for non-premium users. onCreate inflates the binding and starts the
 * shared AdManager interstitial. It then clears all highlights, lets updateLanguageLabels
 * preselect the es card, wires each card to clear and re-highlight, and finally calls loadAds. The
 * ad listeners hold at most one live ad per kind in nativeAd and customTemplateAd, destroying the
 * old one on replacement. onDestroy destroys whichever ads are still held.
 */
package com.bridazo.pro.beeztel;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.bridazo.pro.beeztel.binding.SelectLanguageBinding;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class SelectLanguageActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate; the ad listeners look the same frame up again by R.id.fl_adplaceholder
     * rather than reading this field.
     */
    FrameLayout flAdplaceholder;
    /**
     * The unified native ad now on screen; a replaced ad is destroyed before this is overwritten,
     * and onDestroy destroys the last one.
     */
    private NativeAd nativeAd;
    /**
     * Follows the same ownership rule as nativeAd, for the custom-format ad.
     */
    private NativeCustomFormatAd customTemplateAd;
    private SelectLanguageBinding languageBinding;
    private boolean firstFlag = true;
    private boolean secondFlag = false;
    /**
     * Read on each loadAds call into the VideoOptions, so video ads start without sound while this
     * stays true.
     */
    private boolean startMuted = true;
    boolean backPressed = false;
    ArrayList<Map.Entry> unusedEntriesFirst = new ArrayList<>();
    ArrayList<Map.Entry> unusedEntriesSecond = new ArrayList<>();
    /**
     * Opened in onCreate on the "UserPreferences" file, the same file SettingsActivity reads and
     * writes.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    /** Fills the custom template layout with the ad's headline, caption and media. */
    private void populateCustomTemplateAd(final NativeCustomFormatAd customTemplateAd, View adView) {
        TextView headlineView = adView.findViewById(R.id.simplecustom_headline);
        TextView bodyView = adView.findViewById(R.id.simplecustom_caption);
        headlineView.setText(customTemplateAd.getText("Headline"));
        bodyView.setText(customTemplateAd.getText("Caption"));
        // The frame is not cleared here; each call gets a freshly inflated layout from loadAds, so
        // it starts empty before the video or image view is added.
        FrameLayout mediaView = adView.findViewById(R.id.simplecustom_media_placeholder);
        VideoController videoController = customTemplateAd.getVideoController();
        if (videoController.hasVideoContent()) {
            mediaView.addView(customTemplateAd.getVideoMediaView());
            // The callback only logs when playback ends; nothing else on this screen reacts to the
            // video finishing.
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    Log.i("ads", "Video status: Video playback has ended.");
                    super.onVideoEnd();
                }
            });
        } else {
            // With no video, the MainImage asset is shown in an ImageView built in code;
            // adjustViewBounds keeps the image's aspect ratio when it is scaled to the frame.
            ImageView mainImage = new ImageView(this);
            mainImage.setAdjustViewBounds(true);
            mainImage.setImageDrawable(customTemplateAd.getImage("MainImage").getDrawable());
            // This ImageView is built here rather than by the SDK, so a tap on it is passed to the
            // ad with performClick and the "MainImage" asset name.
            mainImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customTemplateAd.performClick("MainImage");
                }
            });
            mediaView.addView(mainImage);
            Log.i("ads", "Video status: Ad does not contain a video asset.");
        }
    }

    /**
     * Registers the layout's asset views with the NativeAdView, fills them from the ad, then binds
     * the ad. A missing body or call to action hides its view but keeps its space (INVISIBLE),
     * while a missing icon collapses its view (GONE). setNativeAd runs after the assets are set,
     * so the views the SDK tracks already hold the ad's content.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // No media content is set by hand; the MediaView is filled with the ad's image or video
        // once setNativeAd binds the ad.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView())
                    .setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
        // Video state is read only after binding, and only the log output depends on it.
        VideoController videoController = nativeAd.getMediaContent().getVideoController();
        if (videoController.hasVideoContent()) {
            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    Log.i("ads", "Video status: Video playback has ended.");
                    super.onVideoEnd();
                }
            });
        } else {
            Log.i("ads", "Video status: Ad does not contain a video asset.");
        }
    }

    /**
     * Builds one AdLoader for the requested formats and sends a single AdManagerAdRequest; with
     * both flags false nothing is loaded. With both flags set, the loader may return either
     * format, and each listener replaces whatever the placeholder holds.
     */
    private void loadAds(boolean nativeUnified, boolean customAds) {
        if (!nativeUnified && !customAds) {return;}
        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        if (nativeUnified) {
            builder.forNativeAd(
                    new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            // An ad can arrive after the user has left the screen; it is then
                            // destroyed instead of shown. isDestroyed exists only from API 17,
                            // hence the version guard.
                            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) || isFinishing() || isChangingConfigurations()) {
                                unifiedNativeAd.destroy();
                                return;
                            }
                            // The previous ad is destroyed before its reference is dropped, so
                            // only one unified ad is held at a time.
                            if (nativeAd != null) {
                                nativeAd.destroy();
                            }
                            nativeAd = unifiedNativeAd;
                            FrameLayout frameLayout =
                                    findViewById(R.id.fl_adplaceholder);
                            // Inflated without a parent; the placeholder becomes its parent in the
                            // addView call below.
                            NativeAdView adView =
                                    (NativeAdView) getLayoutInflater()
                                            .inflate(R.layout.ad_unified_little, null);
                            populateNativeAdView(unifiedNativeAd, adView);
                            // Clearing first keeps the placeholder to a single ad view when a
                            // later ad replaces an earlier one.
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        }
                    });
        }
        if (customAds) {
            builder.forCustomFormatAd(
                    "10104090",
                    new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                        @Override
                        public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
                            // Same lifecycle guard and single-ad rule as the unified branch above,
                            // applied to the custom-format ad.
                            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) || isFinishing() || isChangingConfigurations()) {
                                ad.destroy();
                                return;
                            }
                            if (customTemplateAd != null) {
                                customTemplateAd.destroy();
                            }
                            customTemplateAd = ad;
                            FrameLayout frameLayout =
                                    findViewById(R.id.fl_adplaceholder);
                            View adView =
                                    getLayoutInflater()
                                            .inflate(R.layout.ad_simple_custom_template, null);
                            populateCustomTemplateAd(ad, adView);
                            frameLayout.removeAllViews();
                            frameLayout.addView(adView);
                        }
                    },
                    new NativeCustomFormatAd.OnCustomClickListener() {
                        @Override
                        public void onCustomClick(NativeCustomFormatAd ad, String s) {}
                    });
        }
        // These video options are set on the shared builder, so they cover every format this
        // loader requests.
        VideoOptions videoOptions =
                new VideoOptions.Builder().setStartMuted(startMuted).build();
        builder.withNativeAdOptions(
                new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        AdLoader adLoader =
                builder
                        .withAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdFailedToLoad(LoadAdError adError) {
                                            String error = String.format("domain: %s, code: %d, message: %s", adError.getDomain(), adError.getCode(), adError.getMessage());
                                    }
                                })
                        .build();
        // A plain request with no targeting; a load failure reaches only the AdListener above and
        // leaves the placeholder unchanged.
        adLoader.loadAd(new AdManagerAdRequest.Builder().build());
    }

    /**
     * Labels the es card with the device's language name and highlights it as the default choice.
     * When the device language matches another card, that card's text becomes "Español", so the
     * two labels swap. With a French locale, lang is "fr", the es card shows the display name of
     * French passed through Utils.capitalize, and the fr card shows "Español". For "es" or any
     * unlisted language, no other card changes.
     */
    private void updateLanguageLabels() {
        String lang = Locale.getDefault().getLanguage();
        // The two-letter ISO 639-1 code, as the checks below expect: "fr", "pl", "pt", "da".
        lang = lang.substring(0, 2).toLowerCase();
        String languageName = Locale.getDefault().getDisplayLanguage();
        Log.d("ALF", "lang:" + lang + " " + languageName);
        languageBinding.textES.setText(Utils.capitalize(languageName));
        // This is the initial selection; onCreate calls resetLanguageColors before this method,
        // since the reset would otherwise wipe this highlight.
        languageBinding.es.setCardBackgroundColor(getResources().getColor(R.color.tab_background_selected));
        languageBinding.textES.setTextColor(getResources().getColor(R.color.white));
        if (lang.equals("en")){
            languageBinding.textEN.setText("Español");
        }
        if (lang.equals("fr")){
            languageBinding.textFR.setText("Español");
        }
        if (lang.equals("it")){
            languageBinding.textIT.setText("Español");
        }
        if (lang.equals("de")){
            languageBinding.textDE.setText("Español");
        }
        if (lang.equals("pl")){
            languageBinding.textPL.setText("Español");
        }
        if (lang.equals("pt")){
            languageBinding.textPT.setText("Español");
        }
        if (lang.equals("fi")){
            languageBinding.textFI.setText("Español");
        }
        if (lang.equals("no")){
            languageBinding.textNO.setText("Español");
        }
        if (lang.equals("da")){
            languageBinding.textDA.setText("Español");
        }
    }

    /**
     * Returns all ten cards to the unselected look: a white card with black text. Each card's
     * click listener calls this before highlighting itself, so after any click exactly one card is
     * highlighted.
     */
    private void resetLanguageColors() {
        languageBinding.es.setCardBackgroundColor(getResources().getColor(R.color.white));
        languageBinding.en.setCardBackgroundColor(getResources().getColor(R.color.white));
        languageBinding.fr.setCardBackgroundColor(getResources().getColor(R.color.white));
        languageBinding.it.setCardBackgroundColor(getResources().getColor(R.color.white));
        languageBinding.de.setCardBackgroundColor(getResources().getColor(R.color.white));
        languageBinding.pl.setCardBackgroundColor(getResources().getColor(R.color.white));
        languageBinding.pt.setCardBackgroundColor(getResources().getColor(R.color.white));
        languageBinding.fi.setCardBackgroundColor(getResources().getColor(R.color.white));
        languageBinding.no.setCardBackgroundColor(getResources().getColor(R.color.white));
        languageBinding.da.setCardBackgroundColor(getResources().getColor(R.color.white));
        languageBinding.textES.setTextColor(getResources().getColor(R.color.black));
        languageBinding.textEN.setTextColor(getResources().getColor(R.color.black));
        languageBinding.textFR.setTextColor(getResources().getColor(R.color.black));
        languageBinding.textIT.setTextColor(getResources().getColor(R.color.black));
        languageBinding.textDE.setTextColor(getResources().getColor(R.color.black));
        languageBinding.textPL.setTextColor(getResources().getColor(R.color.black));
        languageBinding.textPT.setTextColor(getResources().getColor(R.color.black));
        languageBinding.textFI.setTextColor(getResources().getColor(R.color.black));
        languageBinding.textNO.setTextColor(getResources().getColor(R.color.black));
        languageBinding.textDA.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; the interstitial is then shown over whatever comes
        // next.
        super.onBackPressed();
        backPressed = true;
        // Same three conditions as the close button: an interstitial is loaded, premium is off,
        // and Utils.falseValue(33) returns true.
        if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked && Utils.falseValue(33)) {
            AdManager.interstitialAd.show(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be the content view before the findViewById below, which looks up the
        // ad frame that the binding also exposes.
        languageBinding = SelectLanguageBinding.inflate(getLayoutInflater());
        setContentView(languageBinding.getRoot());
        flAdplaceholder = findViewById(R.id.fl_adplaceholder);
        preferences = getSharedPreferences("UserPreferences", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // initialize ads
        AdManager.initializeAds(this);
        // Loads into the static AdManager.interstitialAd; the back and close handlers show it only
        // if it has loaded by then.
        AdManager.loadInterstitial(this);

        languageBinding.backClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad is shown with this activity as its host before finish, so it appears as
                // the screen closes.
                if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked && Utils.falseValue(33)) {
                    AdManager.interstitialAd.show(SelectLanguageActivity.this);
                }
                SelectLanguageActivity.this.finish();
            }
        });

        // Clears every card first so that updateLanguageLabels applies the single default
        // highlight.
        resetLanguageColors();

        updateLanguageLabels();

        // Every card listener follows the same pattern: clear all highlights, then mark its own
        // card with the selected background and white text. The choice is kept only in these
        // colors.
        languageBinding.es.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetLanguageColors();

                languageBinding.textES.setTextColor(getResources().getColor(R.color.white));
                languageBinding.es.setCardBackgroundColor(getResources().getColor(R.color.tab_background_selected));

            }
        });

        languageBinding.en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetLanguageColors();

                languageBinding.textEN.setTextColor(getResources().getColor(R.color.white));
                languageBinding.en.setCardBackgroundColor(getResources().getColor(R.color.tab_background_selected));

            }
        });

        languageBinding.fr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetLanguageColors();

                languageBinding.textFR.setTextColor(getResources().getColor(R.color.white));
                languageBinding.fr.setCardBackgroundColor(getResources().getColor(R.color.tab_background_selected));

            }
        });

        languageBinding.it.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetLanguageColors();

                languageBinding.textIT.setTextColor(getResources().getColor(R.color.white));
                languageBinding.it.setCardBackgroundColor(getResources().getColor(R.color.tab_background_selected));

            }
        });

        languageBinding.de.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetLanguageColors();

                languageBinding.textDE.setTextColor(getResources().getColor(R.color.white));
                languageBinding.de.setCardBackgroundColor(getResources().getColor(R.color.tab_background_selected));

            }
        });

        languageBinding.pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetLanguageColors();

                languageBinding.textPL.setTextColor(getResources().getColor(R.color.white));
                languageBinding.pl.setCardBackgroundColor(getResources().getColor(R.color.tab_background_selected));

            }
        });

        languageBinding.pt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetLanguageColors();

                languageBinding.textPT.setTextColor(getResources().getColor(R.color.white));
                languageBinding.pt.setCardBackgroundColor(getResources().getColor(R.color.tab_background_selected));

            }
        });

        languageBinding.fi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetLanguageColors();

                languageBinding.textFI.setTextColor(getResources().getColor(R.color.white));
                languageBinding.fi.setCardBackgroundColor(getResources().getColor(R.color.tab_background_selected));

            }
        });

        languageBinding.no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetLanguageColors();

                languageBinding.textNO.setTextColor(getResources().getColor(R.color.white));
                languageBinding.no.setCardBackgroundColor(getResources().getColor(R.color.tab_background_selected));

            }
        });

        languageBinding.da.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                resetLanguageColors();

                languageBinding.textDA.setTextColor(getResources().getColor(R.color.white));
                languageBinding.da.setCardBackgroundColor(getResources().getColor(R.color.tab_background_selected));

            }
        });

        // Ads are requested only for non-premium users, and only in the unified native format.
        if (!AppConfig.premiumUnlocked) {
            loadAds(true, false);
        }
    }

    @Override
    protected void onDestroy() {
        // Ads still held are destroyed here; an ad arriving after this point is caught by the
        // isDestroyed check in the load listeners.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (customTemplateAd != null) {
            customTemplateAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a premium state set while this screen was in the background
        // hides the ad frame when it returns.
        if (AppConfig.premiumUnlocked){
            languageBinding.flAdplaceholder.setVisibility(View.GONE);
        }
    }

}
