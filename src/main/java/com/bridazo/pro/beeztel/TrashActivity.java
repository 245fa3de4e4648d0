/*
 * Runs the junk-cleaning hub screen. On creation it stores the current time in milliseconds under
 * "last_time_junk" and "last_time_action" in the "UserPreferences" preferences, clears
 * "trash_alert", posts notification 1, and wires its buttons to the file, installed-app, uninstall
 * and purchase screens. The big button checks storage access first. If access is missing, a dialog
 * sends the user to the all-files-access settings screen (request 2296) or asks for runtime
 * permissions (request 200), and the two result callbacks open FilesList once access is granted.
 * For non-premium users it loads a native ad into fl_adplaceholder and owns it until it is
 * replaced or the activity is destroyed.
 */
package com.bridazo.pro.beeztel;

import android.Manifest;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.bridazo.pro.beeztel.Notifications.NotificationHelper;
import com.bridazo.pro.beeztel.Tools.Block.Cerberus;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.FilesList;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.InstalledAppsList;
import com.bridazo.pro.beeztel.Tools.Uninstall.Activities.UninstallSubmenu;
import com.bridazo.pro.beeztel.binding.TrashBinding;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;

import java.util.Date;

public class TrashActivity extends FragmentActivity {

    /**
     * Inflated in onCreate before setContentView; every button listener is reached through it.
     */
    TrashBinding binding;
    SharedPreferences prefs;
    /**
     * The native ad currently on screen. It is destroyed when a newer one arrives and again in
     * onDestroy, so only one is held at a time.
     */
    private NativeAd nativeAd;
    /**
     * Custom-format ad on screen, managed like nativeAd; it is only set when loadAds is called
     * with contentAds true.
     */
    private NativeCustomFormatAd customTemplateAd;
    FrameLayout adPlaceholder;
    private boolean adsEnabled = true;
    SharedPreferences.Editor prefsEditor;
    private boolean secondaryOption = false;
    /**
     * Fed into VideoOptions in loadAds, so video ads start without sound while this is true.
     */
    private boolean startMuted = true;


    /**
     * Fills the custom-format layout by asset name. If the ad has video, the SDK's video media
     * view goes into the placeholder. Otherwise an ImageView built from the "MainImage" asset is
     * used, so that asset must be present whenever there is no video.
     */
    private void populateCustomTemplate(final NativeCustomFormatAd customTemplateAd, View adView) {
        TextView headlineView = adView.findViewById(com.bridazo.pro.beeztel.R.id.simplecustom_headline);
        TextView captionView = adView.findViewById(com.bridazo.pro.beeztel.R.id.simplecustom_caption);
        headlineView.setText(customTemplateAd.getText("Headline"));
        captionView.setText(customTemplateAd.getText("Caption"));

        FrameLayout mediaPlaceholder = adView.findViewById(com.bridazo.pro.beeztel.R.id.simplecustom_media_placeholder);

        final VideoController mediaContent = customTemplateAd.getVideoController();
        if (mediaContent.hasVideoContent()) {
            mediaPlaceholder.addView(customTemplateAd.getVideoMediaView());
            mediaContent.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    Log.i("ads", "Video status: Video playback has ended.");
                    super.onVideoEnd();
                }
            });
        } else {
            // Without video there is no SDK-made view, so the image view is built here and sized
            // to the drawable's aspect ratio.
            final ImageView mainImage = new ImageView(this);
            mainImage.setAdjustViewBounds(true);
            mainImage.setImageDrawable(customTemplateAd.getImage("MainImage").getDrawable());
            mainImage.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Reports the click to the SDK against the "MainImage" asset; without this,
                    // taps on a hand-made view would not count as ad clicks.
                    customTemplateAd.performClick("MainImage");
                }
            });
            mediaPlaceholder.addView(mainImage);
            Log.i("ads", "Video status: Ad does not contain a video asset.");
        }

    }

    /**
     * Registers each asset view with the NativeAdView so the SDK can track them, then fills or
     * hides each optional asset. A null body, call to action, rating or advertiser is made
     * INVISIBLE, keeping its space in the layout, while a null icon is made GONE and collapses.
     */
    private void populateNativeAdView(NativeAd nativeAd,
                             NativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(com.bridazo.pro.beeztel.R.id.ad_media));

        adView.setBodyView(adView.findViewById(com.bridazo.pro.beeztel.R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(com.bridazo.pro.beeztel.R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(com.bridazo.pro.beeztel.R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(com.bridazo.pro.beeztel.R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(com.bridazo.pro.beeztel.R.id.ad_advertiser));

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
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Called after every asset view is registered and filled, so the registrations are in
        // place when the ad is bound to the view.
        adView.setNativeAd(nativeAd);

        // getMediaContent() is dereferenced without a null check, so every ad that reaches this method must
        // return non-null from it.
        final VideoController vc = nativeAd.getMediaContent().getVideoController();

        // The lifecycle callback only logs the end of playback; ads without video just log that
        // fact.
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
     * Builds one AdLoader with a listener for each requested format, applies the muted-start video
     * option and sends a single request. Both formats render into the same placeholder, so
     * whichever loads last replaces the other. With both flags false, nothing is requested.
     */
    private void loadAds(boolean native_template, boolean contentAds) {
        if (!native_template && !contentAds) {
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(this, "ca-app-pub-0000000000000000/0000000000");
        if (native_template) {
            builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    // The load callback arrives asynchronously. If the activity is already
                    // destroyed, finishing or being recreated for a configuration change, the ad
                    // is destroyed and dropped instead of being attached to a dead view tree.
                    boolean isDestroyed = false;

                    // isDestroyed() exists only from API 17, so older devices rely on isFinishing
                    // and isChangingConfigurations alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        isDestroyed = isDestroyed();
                    }
                    if (isDestroyed || isFinishing() || isChangingConfigurations()) {
                        unifiedNativeAd.destroy();
                        return;
                    }
                    // Frees the previously shown ad before the field is overwritten, so it is not
                    // left undestroyed.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                    }
                    nativeAd = unifiedNativeAd;
                    FrameLayout frameLayout =
                            findViewById(com.bridazo.pro.beeztel.R.id.fl_adplaceholder);
                    // Inflated with a null parent, then added by hand after the placeholder is
                    // emptied, so only this ad's view remains in it.
                    NativeAdView adView = (NativeAdView) getLayoutInflater()
                            .inflate(com.bridazo.pro.beeztel.R.layout.ad_unified, null);
                    populateNativeAdView(unifiedNativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }

            });
        }

        if (contentAds) {
            // The custom click listener below is passed empty, so custom clicks on this format
            // trigger no extra action here.
            builder.forCustomFormatAd("10104090", new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                @Override
                public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {

                    boolean isDestroyed = false;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        isDestroyed = isDestroyed();
                    }

                    if (isDestroyed || isFinishing() || isChangingConfigurations()) {
                        ad.destroy();
                        return;
                    }
                    if (customTemplateAd != null){
                        customTemplateAd.destroy();
                    }
                    customTemplateAd = ad;
                    FrameLayout frameLayout =
                            findViewById(com.bridazo.pro.beeztel.R.id.fl_adplaceholder);
                    View view = getLayoutInflater()
                            .inflate(com.bridazo.pro.beeztel.R.layout.ad_simple_custom_template, null);
                    populateCustomTemplate(ad, view);
                    frameLayout.removeAllViews();
                    frameLayout.addView(view);
                }
            }, new NativeCustomFormatAd.OnCustomClickListener() {
                @Override
                public void onCustomClick(NativeCustomFormatAd ad, String s) {

                }
            });
        }

        // Only the muted-start setting is customised; the same options apply to both formats built
        // above.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(startMuted)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions) ;

        AdLoader adLoader =
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        String error =
                                String.format(
                                        "domain: %s, code: %d, message: %s",
                                        loadAdError.getDomain(),
                                        loadAdError.getCode(),
                                        loadAdError.getMessage());
                    }
                }).build();
        // One request serves every format registered on the builder.
        adLoader.loadAd(new AdManagerAdRequest.Builder().build() );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2296) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    Intent intent = new Intent(TrashActivity.this, FilesList.class);
                    intent.putExtra("appName", "AnalizeBigFiles");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes the activity. An interstitial is then shown only when one
        // is loaded, premium is not unlocked and Utils.falseValue(40) returns true.
        super.onBackPressed();
        if(AdManager.interstitialAd != null && !AppConfig.premiumUnlocked && Utils.falseValue(40)) {
            AdManager.interstitialAd.show(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TrashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AdManager.initializeAds(this);
        AdManager.loadInterstitial(this);
        Cerberus.currentActivity = this;
        adPlaceholder = findViewById(R.id.fl_adplaceholder);

        // The same preferences file holds the timestamps and alert flag written just below.
        prefs = this.getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);

        // Both timestamps take the same millisecond value from one Date. commit writes
        // synchronously, so the values are stored before the rest of onCreate runs.
        Date now = new Date();
        prefsEditor = prefs.edit();
        prefsEditor.putLong("last_time_junk", now.getTime());
        prefsEditor.putLong("last_time_action", now.getTime());
        prefsEditor.putBoolean("trash_alert", false);
        prefsEditor.commit();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with fixed id 1 replaces any earlier notification that has that id, rather than
        // adding another one.
        notificationManager.notify(1, NotificationHelper.createServiceNotification(TrashActivity.this));

        binding.bigButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The defaults make the check depend on the OS version. On API 30+ the legacy
                // permissions count as granted and only all-files access matters. Below 30,
                // all-files access counts as true and both runtime permissions are checked. For
                // example, on API 29 with READ granted and WRITE denied, DoesExist2 is denied, so
                // the dialog is shown.
                boolean DoesExist = false;
                int DoesExist2 = PackageManager.PERMISSION_GRANTED;
                int DoesExist3 = PackageManager.PERMISSION_GRANTED;

                if (Build.VERSION.SDK_INT >= 30) {
                    DoesExist = Environment.isExternalStorageManager();
                    DoesExist2 = PackageManager.PERMISSION_GRANTED;
                    DoesExist3 = PackageManager.PERMISSION_GRANTED;
                } else {
                    DoesExist = true;
                    DoesExist2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    DoesExist3 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                }

                if (DoesExist && DoesExist2 == PackageManager.PERMISSION_GRANTED && DoesExist3 == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(TrashActivity.this, FilesList.class);
                    intent.putExtra("appName", "AnalizeBigFiles");
                    startActivity(intent);
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(TrashActivity.this)
                            .setMessage(getString(R.string.need_permision_files))
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Android 11+ needs the all-files-access settings screen; older versions use runtime permissions
                                    if (Build.VERSION.SDK_INT >= 30) {
                                        if (!Environment.isExternalStorageManager()) {
                                            // The first attempt adds CATEGORY_DEFAULT. If starting
                                            // it throws, the catch retries the same settings
                                            // action without the category, still using request
                                            // code 2296.
                                            try {
                                                Intent intent =
                                                        new Intent(
                                                                Settings
                                                                        .ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                intent.setData(
                                                        Uri.fromParts(
                                                                "package",
                                                                TrashActivity.this.getPackageName(),
                                                                null));
                                                TrashActivity.this.startActivityForResult(intent,
                                                        2296);
                                            } catch (Exception e) {
                                                Intent intent =
                                                        new Intent(
                                                                Settings
                                                                        .ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                                intent.setData(
                                                        Uri.fromParts(
                                                                "package",
                                                                TrashActivity.this.getPackageName(),
                                                                null));
                                                TrashActivity.this.startActivityForResult(intent,
                                                        2296);
                                            }
                                        }
                                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        requestPermissions(new String[]{
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE},
                                                200);
                                    }
                                }
                            })
                            .setNegativeButton(getString(R.string.cancel), null)
                            .create();
                    alertDialog.show();
                }
            }
        });

        binding.cleanAppsButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TrashActivity.this, InstalledAppsList.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TrashActivity.this.startActivity(intent);

            }
        });

        binding.uninstallButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TrashActivity.this, UninstallSubmenu.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TrashActivity.this.startActivity(intent);

            }
        });

        binding.backClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same interstitial condition as onBackPressed, but here the ad is shown before
                // finish() is called.
                if(AdManager.interstitialAd != null && !AppConfig.premiumUnlocked && Utils.falseValue(40)) {
                    AdManager.interstitialAd.show(TrashActivity.this);
                }

                TrashActivity.this.finish();

            }
        });

        binding.bannerBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TrashActivity.this, BuyProducts.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                TrashActivity.this.startActivity(intent);

            }
        });
        // Premium users get no native ad. Others request only the standard native format, since
        // contentAds is false.
        if(!AppConfig.premiumUnlocked) {
            loadAds(true, false);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases whichever ads are still held before the activity is torn down.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (customTemplateAd != null) {
            customTemplateAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case 200:
                if (grantResults.length > 0) {
                    boolean hasFile = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean hasObb = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (hasFile == true && hasObb == true) {
                        Intent intent = new Intent(TrashActivity.this, FilesList.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("appName", "AnalizeBigFiles");
                        startActivity(intent);
                    }
                }
                break;


        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
