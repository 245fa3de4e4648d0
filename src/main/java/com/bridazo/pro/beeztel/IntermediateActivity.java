/*
 * Hub screen shown between cleaning tasks. It lists boost, cool, battery, trash and RAM cards and
 * hides the card of the task just finished. Each tap goes either to that task or to an AllOk
 * message when the task is already done and no alert is pending. onCreate reads the lastAction and
 * defaultGotoMain extras, wires the buttons and, for non-premium users, loads a native ad into
 * fl_adplaceholder; onResume refreshes the alert icons from the UserPreferences store. Leaving
 * through the close button or back may show the shared interstitial and, when defaultGotoMain was
 * set, starts MainActivity.
 */
package com.bridazo.pro.beeztel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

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
import com.bridazo.pro.beeztel.Tools.Block.Cerberus;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanBattery;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanBooster;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanCoolCpu;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;
import com.bridazo.pro.beeztel.binding.ActivityIntermediateBinding;

public class IntermediateActivity extends FragmentActivity {


    FrameLayout adPlaceholder;
    private  boolean startEnabled = true;
    private boolean pending = false;
    /**
     * Passed to VideoOptions in loadAds, so native video ads are requested muted while this stays
     * true.
     */
    private boolean startMuted = true;

    /**
     * Inflated in onCreate. Every card, button and icon is reached through it; only the ad
     * placeholder is also looked up by id.
     */
    ActivityIntermediateBinding binding;

    /**
     * Handle to the UserPreferences store. It is fetched in onCreate and again on each
     * updateAlertIcons call, and the button lambdas read the alert keys from it at tap time.
     */
    SharedPreferences preferences;
    /**
     * Copied from the defaultGotoMain extra in onCreate. When true, leaving by the close button or
     * back also starts MainActivity with the CleanLayer extra.
     */
    private boolean gotoMainOnBack = false;

    /**
     * Switches each task icon to its _c variant when the matching alert key is true; a missing key
     * reads as false and leaves the icon alone. The plain icon is never restored here; only the
     * run branches of the boost, cool and battery handlers set it back before starting their task.
     */
    private void updateAlertIcons() {
        preferences = getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
        Boolean boostEnabled = preferences.getBoolean("boost_alert", false);
        Boolean batteryEnabled = preferences.getBoolean("battery_alert", false);
        Boolean coolEnabled = preferences.getBoolean("cool_alert", false);
        Boolean trashEnabled = preferences.getBoolean("trash_alert", false);

        if (boostEnabled) binding.boostImage.setImageResource(R.drawable.ic_rocket_c);
        if (batteryEnabled) binding.batteryImage.setImageResource(R.drawable.ic_battery_c);
        if (coolEnabled) binding.coolImage.setImageResource(R.drawable.ic_thermometer_c);
        if (trashEnabled) binding.cleanImage.setImageResource(R.drawable.ic_trash_c);
    }

    private void finishToMain(View view) {
        // The interstitial is requested only when one is loaded, premium is not unlocked and
        // Utils.falseValue(40) returns true. It is requested before MainActivity starts and before
        // this screen finishes.
        if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked && Utils.falseValue(40)) {
            AdManager.interstitialAd.show(IntermediateActivity.this);
        }

        Log.d("ALF", "defaultGotoMain:" + gotoMainOnBack);
        if (gotoMainOnBack == true) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("CleanLayer", true);
            startActivity(intent);
        }
        finish();
    }

    // Boost booster clean
    private void onBoostClick(Boolean boostEnabled, View view) {
        // With phoneBoosted set and no pending alert, it reports that the phone is already optimized
        // instead of running the booster.
        if (AdManager.phoneBoosted && boostEnabled == false) {
            // The operation extra carries the localized message string for AllOk. This branch
            // leaves the hub open, so the user can pick another card afterwards.
            Intent intent = new Intent(getApplicationContext(), AllOk.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("operation", getString(R.string.phone_already_optimized));
            startActivity(intent);
        } else {
            // The plain rocket replaces the alert variant set by updateAlertIcons before the
            // booster starts. The hub then finishes, unlike in the AllOk branch.
            binding.boostImage.setImageResource(R.drawable.ic_rocket);
            startActivity(new Intent(getApplicationContext(), CleanBooster.class));
            finish();
        }
    }

    // Cool
    private void onCoolClick(Boolean coolEnabled, View view) {
        // Same rule as boost, but gated by cpuCooled and the cool alert.
        if (AdManager.cpuCooled && coolEnabled == false) {
            Intent intent = new Intent(getApplicationContext(), AllOk.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("operation", getString(R.string.cooled_cpu));
            startActivity(intent);
        } else {
            // As with boost, the plain thermometer is restored and the hub finishes only when the
            // cool-down actually runs.
            binding.coolImage.setImageResource(R.drawable.ic_thermometer);
            startActivity(new Intent(getApplicationContext(), CleanCoolCpu.class));
            finish();
        }
    }

    // Battery
    private void onBatteryClick(Boolean batteryEnabled, View view) {
        // Same rule as boost, but gated by batteryOptimized and the battery alert.
        if (AdManager.batteryOptimized && batteryEnabled == false) {
            Intent intent = new Intent(getApplicationContext(), AllOk.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("operation", getString(R.string.battery_optimized));
            startActivity(intent);
        } else {
            // Same pattern as boost and cool: the plain icon is restored and the hub finishes only
            // on this run branch.
            binding.batteryImage.setImageResource(R.drawable.ic_battery);
            startActivity(new Intent(getApplicationContext(), CleanBattery.class));
            finish();
        }
    }

    // Trash Cleaner
    private void onTrashClick(View view) {
        // This handler starts TrashActivity without finishing the hub, unlike onRamClick and the
        // run branches of the boost, cool and battery handlers.
        Intent intent = new Intent(getApplicationContext(), TrashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // RAM Optimizer
    private void onRamClick(View view) {
        Intent intent = new Intent(getApplicationContext(), AnimationRamOptimizer.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    private void onBuyClick(View view) {
        // BuyProducts opens without finishing the hub. onResume later hides the buy banner if
        // premium has been unlocked by then.
        Intent intent = new Intent(this, BuyProducts.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Fills the custom-format template. Headline and caption come from the ad's text assets named
     * Headline and Caption. The media frame then gets the ad's video view when the ad has video
     * content; otherwise it gets an ImageView of the MainImage asset, whose taps are reported
     * through performClick with that same asset name.
     */
    private void populateCustomAd(final NativeCustomFormatAd customFormatAd, View adView) {
        final String CLICK_ID = "MainImage";

        TextView headlineView = adView.findViewById(R.id.simplecustom_headline);
        TextView captionView = adView.findViewById(R.id.simplecustom_caption);

        headlineView.setText(customFormatAd.getText("Headline"));
        captionView.setText(customFormatAd.getText("Caption"));

        FrameLayout placeholder = adView.findViewById(R.id.simplecustom_media_placeholder);
        VideoController videoController = customFormatAd.getVideoController();

        if (videoController.hasVideoContent()) {
            placeholder.addView(customFormatAd.getVideoMediaView());

            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    Log.i("ads", "Video status: Video playback has ended.");
                    super.onVideoEnd();
                }
            });
        } else {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);

            // A non-video custom ad must carry an image asset named MainImage for this line to get
            // a drawable.
            imageView.setImageDrawable(customFormatAd.getImage(CLICK_ID).getDrawable());

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customFormatAd.performClick(CLICK_ID);
                }
            });

            placeholder.addView(imageView);

            Log.i("ads", "Video status: Ad does not contain a video asset.");
        }
    }

    /**
     * Registers each asset view with the NativeAdView, then fills or hides it according to whether
     * the ad supplies that asset. A null body, call to action, star rating or advertiser becomes
     * INVISIBLE and keeps its space, while a null icon becomes GONE and gives its space up.
     */
    private void populateUnifiedAd(NativeAd ad, NativeAdView nativeAdView) {
        // Set the media view.
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));

        // Set other ad assets.
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        if (ad.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(ad.getBody());
        }

        if (ad.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(ad.getCallToAction());
        }

        if (ad.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (ad.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(ad.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called only after all asset views are registered and filled, so the ad is bound to the
        // final views.
        nativeAdView.setNativeAd(ad);

        // Get the video controller for the ad. One will always be provided, even if the ad doesn't
        // have a video asset.
        VideoController videoController = ad.getMediaContent().getVideoController();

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
     * Builds one AdLoader for whichever formats are requested and returns at once when neither is.
     * Each load callback first checks that the activity is not destroyed, finishing or changing
     * configuration, and otherwise destroys the new ad. If the check passes, it destroys the ad of
     * that type it was holding, stores the new one and replaces the contents of fl_adplaceholder.
     * So when both formats are requested, the last one loaded is the one shown.
     */
    private void loadAds(boolean isUnifiedShowed, boolean isCustomShowed) {
        if (!isUnifiedShowed && !isCustomShowed) return;
        // Use the builder pattern to load both ads.
        AdLoader.Builder adBuilder = new AdLoader.Builder(this,
                "ca-app-pub-0000000000000000/0000000000");

        if (isUnifiedShowed) {
            adBuilder
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1); on older
                            // versions this part of the check counts as passed.
                            boolean isLoaded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                    ?
                                    !isDestroyed() : true;
                            if (isLoaded && !isFinishing() && !isChangingConfigurations()) {
                                // The earlier unified ad is destroyed before the field is
                                // overwritten, so only the current one stays referenced.
                                if (nativeAd != null) nativeAd.destroy();
                                nativeAd = unifiedNativeAd;

                                FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
                                NativeAdView nativeAdView =
                                        (NativeAdView) getLayoutInflater()
                                                .inflate(R.layout.ad_unified, null);
                                populateUnifiedAd(unifiedNativeAd, nativeAdView);
                                fl_adplaceholder.removeAllViews();
                                fl_adplaceholder.addView(nativeAdView);

                            } else {
                                unifiedNativeAd.destroy();
                            }
                        }
                    });
        }

        if (isCustomShowed) {
            adBuilder
                    .forCustomFormatAd("10104090", new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                                @Override
                                public void onCustomFormatAdLoaded(NativeCustomFormatAd loadedAd) {
                                    boolean isLoaded = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                                            ?
                                            !isDestroyed() : true;
                                    if (isLoaded && !isFinishing() && !isChangingConfigurations()) {
                                        // Same replacement rule as the unified listener, applied
                                        // to the custom-format field.
                                        if (customAd != null) customAd.destroy();
                                        customAd = loadedAd;

                                        FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
                                        View adView =
                                                getLayoutInflater()
                                                        .inflate(R.layout.ad_simple_custom_template, null);
                                        populateCustomAd(loadedAd, adView);
                                        fl_adplaceholder.removeAllViews();
                                        fl_adplaceholder.addView(adView);

                                    } else {
                                        loadedAd.destroy();
                                    }
                                }
                            },
                            new NativeCustomFormatAd.OnCustomClickListener() {

                                @Override
                                public void onCustomClick(NativeCustomFormatAd ad, String s) {
                                }
                            });
        }

        // One options object applies to every format on this loader, so startMuted covers both
        // native and custom video.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(startMuted).build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder().setVideoOptions(videoOptions);
        adBuilder.withNativeAdOptions(optionsBuilder.build());

        adBuilder
                .withAdListener(
                        new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                String error =
                                        String.format(
                                                "domain: %s, code: %d, message: %s",
                                                loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage());
                            }
                        })
                .build()
                .loadAd(new AdManagerAdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Same interstitial rule and MainActivity hand-off as finishToMain, applied after the
        // default back handling.
        if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked && Utils.falseValue(40)) {
            AdManager.interstitialAd.show(IntermediateActivity.this);
        }
        if (gotoMainOnBack == true) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            intent.putExtra("CleanLayer", true);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityIntermediateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Ads are initialized and an interstitial load is started on every creation, so
        // AdManager.interstitialAd can be ready by the time the user leaves through close or back.
        AdManager.initializeAds(IntermediateActivity.this);
        AdManager.loadInterstitial(IntermediateActivity.this);

        // Also reassigned in onResume, each time this screen returns to the foreground.
        Cerberus.currentActivity = this;

        adPlaceholder = findViewById(R.id.fl_adplaceholder);

        preferences = getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);

        Bundle bundle = getIntent().getExtras();
        // lastAction defaults to 0, which hides no card. gotoMainOnBack is reset here so that a
        // missing extra means false.
        int lastAction = 0;
        gotoMainOnBack = false;

        if (bundle != null) {
            lastAction = bundle.getInt("lastAction", 0);
            gotoMainOnBack = bundle.getBoolean("defaultGotoMain", false);
        }

        // Hide the card of the action the user just came from
        if (lastAction == 1) {
            binding.chargeBoosterCard.setVisibility(View.GONE);
        } else if (lastAction == 2) {
            binding.coolCpuCard.setVisibility(View.GONE);
        } else if (lastAction == 3) {
            binding.batterySaverCard.setVisibility(View.GONE);
        } else if (lastAction == 4) {
            binding.ramOptimizeCard.setVisibility(View.GONE);
        }

        // Independent of lastAction: with junkCleaned false the RAM card stays hidden. For
        // example, lastAction 2 with junkCleaned false hides both the cool and the RAM cards.
        if (!MainActivity.junkCleaned) {
            binding.ramOptimizeCard.setVisibility(View.GONE);
        }

        binding.backClose.setOnClickListener((view) -> finishToMain(view));

        // The alert flags are read at the tap, so an alert raised while this screen was away counts.
        binding.boostButton.setOnClickListener((view) -> onBoostClick(preferences.getBoolean("boost_alert", false), view));

        binding.coolButton.setOnClickListener((view) -> onCoolClick(preferences.getBoolean("cool_alert", false), view));

        binding.batteryButton.setOnClickListener((view) -> onBatteryClick(preferences.getBoolean("battery_alert", false), view));

        binding.trashButton.setOnClickListener((view) -> onTrashClick(view));

        binding.ramButton.setOnClickListener((view) -> onRamClick(view));

        binding.bannerBuyCard.setOnClickListener((view) -> onBuyClick(view));

        // Only the unified native format is requested here; premium users get no native ad at all.
        if (!AppConfig.premiumUnlocked) {
            loadAds(true, false);
        }
    }

    /**
     * The native ads currently held. The load callbacks replace them, and onDestroy destroys them;
     * either may still be null if nothing loaded or loading was skipped.
     */
    private NativeAd nativeAd;
    private NativeCustomFormatAd customAd;
    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (customAd != null) {
            customAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Cerberus.currentActivity = this;
        // Runs on every resume, so alert keys turned on while another screen was in front show
        // their highlighted icons on return.
        updateAlertIcons();
        // Checked on every resume, so the buy banner goes away as soon as premium is unlocked,
        // without recreating the activity.
        if (AppConfig.premiumUnlocked) {
            binding.bannerBuyCard.setVisibility(View.GONE);
        }

    }
}
