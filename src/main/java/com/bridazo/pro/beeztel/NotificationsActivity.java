/*
 * Hub screen for notification tools, where each button opens another screen. The three list
 * buttons first check whether this app is an enabled notification listener. If it is not, they
 * open DialogNotificationsActivity; if it is, they open NotificationsList with extras that choose
 * the list. For users without AppConfig.premiumUnlocked, onCreate requests a native ad whose view
 * replaces the contents of the fl_adplaceholder frame; the activity keeps that ad in a field and
 * destroys it when a newer one replaces it or in onDestroy. Both back paths may show the shared
 * AdManager interstitial, and onResume refreshes the shield icon from a saved count and hides the
 * buy banner once premium is unlocked.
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

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;
import com.bridazo.pro.beeztel.DialogActivities.DialogNotificationsActivity;
import com.bridazo.pro.beeztel.Tools.Block.Cerberus;
import com.bridazo.pro.beeztel.Tools.Push.Activities.InstalledAppsAllowDisallow;
import com.bridazo.pro.beeztel.Tools.Push.Activities.NotificationsList;
import com.bridazo.pro.beeztel.binding.NotificationsActivityBinding;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;

public class NotificationsActivity extends FragmentActivity {

    NotificationsActivityBinding binding;
    FrameLayout adPlaceholder;
    /**
     * Ad currently shown in the placeholder, kept so it can be destroyed when a newer ad replaces
     * it or when the activity is destroyed.
     */
    private NativeAd unifiedNativeAd;
    /**
     * Same role as unifiedNativeAd for the custom-format path, which onCreate never requests
     * because it passes false for that flag.
     */
    private NativeCustomFormatAd customNativeAd;
    /**
     * Filter value passed to NotificationsList. The chrome lists match it with "=" and the blocked
     * list (type "2") with "!=", so changing it shifts both lists at once.
     */
    String targetPackageName = "com.android.chrome";

    SharedPreferences prefs;
    /**
     * Overwritten on every list-button click, so it only reflects the most recent check.
     */
    Boolean notificationAccessGranted = false;

    private boolean adsEnabled = true;
    private boolean adLoaded = false;

    @Override
    public void onBackPressed() {
    super.onBackPressed();

       // The interstitial appears only if one is loaded into the static AdManager.interstitialAd,
       // the user is not premium, and Utils.falseValue(40) returns true; super runs first, so the
       // activity is already finishing when the ad shows.
       if(AdManager.interstitialAd!=null && !AppConfig.premiumUnlocked && Utils.falseValue(40)) {

           AdManager.interstitialAd.show(this);

       }

    }

    /**
     * Picks the header icon from the num_notifications count in UserPreferences. A missing key
     * reads as 0, a count of 0 leaves whatever icon is already set, and any positive count
     * switches to ic_shield_c.
     */
    private void updateShieldIcon(){

        prefs = getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
        int numNotifications = prefs.getInt("num_notifications", 0);

        if(numNotifications>0) {

            binding.imageNotifications.setImageResource(R.drawable.ic_shield_c);

        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding =  NotificationsActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Ad setup runs on every creation; the interstitial loaded here is the one both back
        // handlers may later show.
        AdManager.initializeAds(this);
        AdManager.loadInterstitial(this);
        // Static handle to the current screen, set again in onResume so it points here whenever
        // this activity returns to the foreground.
        Cerberus.currentActivity = this;
        adPlaceholder=(FrameLayout)findViewById(R.id.fl_adplaceholder);

        binding.backClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same gate as onBackPressed, but here the ad is shown before finish() is called.
                if(AdManager.interstitialAd!=null && !AppConfig.premiumUnlocked && Utils.falseValue(40)) {

                    AdManager.interstitialAd.show(NotificationsActivity.this);

                }
                finish();



            }
        });


        binding.chromeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Checked on each click rather than once, because access can be granted or revoked
                // in system settings while this screen is open; the test is whether this app's
                // package appears among the enabled listener packages.
                notificationAccessGranted = NotificationManagerCompat.getEnabledListenerPackages(NotificationsActivity.this).contains(getPackageName());

                Intent intent = null;

                // Without access, the dialog screen opens with no extras and no flags; the list
                // screen is reached only once access is granted.
                if (notificationAccessGranted == false) {

                    intent = new Intent(NotificationsActivity.this, DialogNotificationsActivity.class);

                } else {

                    intent = new Intent(NotificationsActivity.this, NotificationsList.class);
                    // The package alone is sent; NotificationsList binds it as a parameter.
                    intent.putExtra("packageName", targetPackageName);
                    // spam "0" with type "1" selects the regular list; the other two list buttons
                    // differ from this one only in these two extras.
                    intent.putExtra("spam","0");
                    intent.putExtra("type","1");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                }

                startActivity(intent);

            }
        });

        binding.spamFolderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                notificationAccessGranted = NotificationManagerCompat.getEnabledListenerPackages(NotificationsActivity.this).contains(getPackageName());

                Intent intent = null;

                if (notificationAccessGranted == false) {

                    intent = new Intent(NotificationsActivity.this, DialogNotificationsActivity.class);

                } else {

                    intent = new Intent(NotificationsActivity.this, NotificationsList.class);
                    intent.putExtra("packageName", targetPackageName);
                    // spam "1" selects the spam folder for the same package and type.
                    intent.putExtra("spam","1");
                    intent.putExtra("type","1");

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                }

                startActivity(intent);

            }
        });

        // Opens the per-app allow/block screen directly; unlike the list buttons, it does no
        // listener-access check.
        binding.blockUnblockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent i = new Intent(NotificationsActivity.this, InstalledAppsAllowDisallow.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(i);


            }
        });

        binding.blockedNotificationsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                notificationAccessGranted = NotificationManagerCompat.getEnabledListenerPackages(NotificationsActivity.this).contains(getPackageName());

                Intent intent = null;

                if (notificationAccessGranted == false) {

                    intent = new Intent(NotificationsActivity.this, DialogNotificationsActivity.class);

                } else {

                    intent = new Intent(NotificationsActivity.this, NotificationsList.class);
                    intent.putExtra("packageName", targetPackageName);
                    intent.putExtra("spam","0");
                    // type "2" with spam "0" asks NotificationsList for the blocked list.
                    intent.putExtra("type","2");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                }

                startActivity(intent);

            }
        });

        binding.bannerBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(NotificationsActivity.this, BuyProducts.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(i);

            }
        });

        // Premium users never request ads; everyone else requests only the standard native format,
        // since the custom flag is false.
        if(!AppConfig.premiumUnlocked) {
            loadAds(true, false);
        }

    }


    /**
     * Fills the simple custom template. Text assets are read by key, and the media slot gets
     * either the ad's video view or a clickable main image.
     */
    private void populateCustomAd(final NativeCustomFormatAd ad, View adView){

        TextView headline = adView.findViewById(R.id.simplecustom_headline);
        TextView caption = adView.findViewById(R.id.simplecustom_caption);

        headline.setText(ad.getText("Headline"));
        caption.setText(ad.getText("Caption"));

        // Video content goes into the placeholder; otherwise the main image is shown there.
        FrameLayout mediaPlaceholder = adView.findViewById(R.id.simplecustom_media_placeholder);
        VideoController vc = ad.getVideoController();

        if (vc.hasVideoContent()) {

            mediaPlaceholder.addView(ad.getVideoMediaView());

            // These callbacks only log the end of playback.
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {

                    Log.i("ads", "Video status: Video playback has ended.");
                    super.onVideoEnd();
                }
            });
        } else {

            ImageView mainImageView = new ImageView(this);
            mainImageView.setAdjustViewBounds(true);
            // A plain ImageView is not tracked by the SDK, so its click listener reports clicks
            // itself through performClick on the MainImage asset.
            mainImageView.setImageDrawable(ad.getImage("MainImage").getDrawable());
            mainImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.performClick("MainImage");
                }
            });
            mediaPlaceholder.addView(mainImageView);

            Log.i("ads", "Video status: Ad does not contain a video asset.");
        }
    }

    /**
     * Registers the asset views with the NativeAdView and fills them. The views must be registered
     * before setNativeAd so the SDK can attach click handling and render media into the MediaView.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView)adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // These assets may be missing, so check before displaying them.
        if (nativeAd.getBody() == null) {
            // Missing body, call-to-action, rating and advertiser are hidden with INVISIBLE, which
            // keeps their layout space; a missing icon uses GONE, so the icon's space collapses.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Assign native this ad.
        adView.setNativeAd(nativeAd);

        // Video lifecycle callbacks.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // Video status only affects logging here; the MediaView registered above plays any video.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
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
     * Builds one AdLoader for whichever formats are flagged and sends a single request; with both
     * flags false, nothing is requested. Results arrive asynchronously through the listeners,
     * which may run after the activity has gone away.
     */
    private void loadAds(boolean isNativeAd, boolean isCustomNativeAd){

        if(isNativeAd || isCustomNativeAd) {

            AdLoader.Builder builder=new AdLoader.Builder(NotificationsActivity.this
                    ,"ca-app-pub-0000000000000000/0000000000");

            if(isNativeAd) {
                builder.forNativeAd(
                        new NativeAd.OnNativeAdLoadedListener() {
                            @Override
                            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                                // isDestroyed exists only from API 17, so older devices rely on
                                // isFinishing and isChangingConfigurations alone.
                                boolean isDestroyed = false;
                                if (Build.VERSION.SDK_INT >= 17) {
                                    isDestroyed = isDestroyed();
                                }
                                // The activity may already be gone; release the ad then.
                                if (isDestroyed || isFinishing() || isChangingConfigurations()) {
                                    unifiedNativeAd.destroy();
                                    return;
                                }

                                // Release the previously shown ad before replacing it.
                                if (NotificationsActivity.this.unifiedNativeAd != null) {
                                    NotificationsActivity.this.unifiedNativeAd.destroy();
                                }
                                // The new ad becomes the one that onDestroy or the next load will
                                // release.
                                NotificationsActivity.this.unifiedNativeAd = unifiedNativeAd;
                                FrameLayout frameLayout =
                                        NotificationsActivity.this.findViewById(R.id.fl_adplaceholder);
                                // Inflated with no parent, then added after removeAllViews, so the
                                // placeholder holds exactly one ad view and any earlier ad view is
                                // replaced.
                                NativeAdView adView =
                                        (NativeAdView) getLayoutInflater()
                                                .inflate(R.layout.ad_unified, null);
                                populateNativeAd(unifiedNativeAd, adView);
                                frameLayout.removeAllViews();
                                frameLayout.addView(adView);
                            }
                        });
            }


            if(isCustomNativeAd) {

                // Custom-format ads are requested by the template ID string given here. The load
                // handler mirrors the native one: it checks the activity state and destroys the
                // previous custom ad before showing the new one.
                builder.forCustomFormatAd("10104090", new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                    @Override
                    public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
                        boolean isDestroyed = false;
                        if (Build.VERSION.SDK_INT >= 17) {
                            isDestroyed = isDestroyed();
                        }
                        if (isDestroyed || isFinishing() || isChangingConfigurations()) {
                            ad.destroy();
                            return;
                        }

                        if (customNativeAd != null) {
                            customNativeAd.destroy();
                        }
                        customNativeAd = ad;
                        FrameLayout frameLayout =
                                NotificationsActivity.this.findViewById(R.id.fl_adplaceholder);
                        View adView = getLayoutInflater()
                                .inflate(R.layout.ad_simple_custom_template, null);
                        populateCustomAd(ad, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                }, new NativeCustomFormatAd.OnCustomClickListener() {
                    @Override
                    public void onCustomClick(NativeCustomFormatAd ad, String error) {
                    }
                });

            }

            builder.withAdListener(new AdListener() {
                          @Override
                          public void onAdFailedToLoad(LoadAdError errorCode) {
                              String error =
                                      String.format(
                                              "domain: %s, code: %d, message: %s",
                                              errorCode.getDomain(), errorCode.getCode(), errorCode.getMessage());
                          }
                      }
            );

            // requestMultipleImages is already true when this runs, because field initializers run
            // at construction, so videos start muted.
            VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(requestMultipleImages)
                    .build();

            NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .build();

            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdManagerAdRequest.Builder().build());

        }

    }

    /**
     * Used only as the start-muted video option in loadAds.
     */
    private boolean requestMultipleImages = true;

    @Override
    protected void onDestroy() {
        // Held ads are destroyed before super.onDestroy. A load callback arriving later destroys
        // its own ad, because isDestroyed or isFinishing is then true.
        if (unifiedNativeAd != null) {
            unifiedNativeAd.destroy();
        }
        if (customNativeAd != null) {
            customNativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so the icon reflects a count changed elsewhere. The
        // buy banner is only ever hidden here, never shown again.
        super.onResume();
        Cerberus.currentActivity = this;
        updateShieldIcon();

        if(AppConfig.premiumUnlocked){
            binding.bannerBuy.setVisibility(View.GONE);
        }


    }

    @Override
    public void onStart() {
        super.onStart();
    }




}
