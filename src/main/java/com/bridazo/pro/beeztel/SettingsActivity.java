/*
 * A settings screen that shows and changes three kinds of option. It reports and toggles whether
 * the app's MyWallpaperService is the current live wallpaper, and it stores the temperature unit
 * under "temperature_unit" in the "UserPreferences" file. It also opens the automatic clean,
 * premium and legal pages. onCreate reads the wallpaper state and the stored unit once, attaches
 * each control to a private handler, and paints the stored unit. Both select methods recolor the
 * buttons and save the unit together, so what is shown and what is stored stay in step.
 */
package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.bridazo.pro.beeztel.Services.MyWallpaperService;
import com.bridazo.pro.beeztel.Tools.Block.Cerberus;
import com.bridazo.pro.beeztel.binding.SettingsBinding;
import com.bridazo.pro.beeztel.util.AppConfig;

import java.io.IOException;

public class SettingsActivity extends Activity {
    SettingsBinding settingsBinding;
    WallpaperInfo wallpaperInfo;
    WallpaperManager wallpaperManager;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsBinding = SettingsBinding.inflate(getLayoutInflater());
        setContentView(settingsBinding.getRoot());
        Cerberus.currentActivity = this;
        preferences = getSharedPreferences("UserPreferences", MODE_PRIVATE);
        this.wallpaperManager = (WallpaperManager) getSystemService(Context.WALLPAPER_SERVICE);
        // Read once here; both the switch's first state and the toggle handler use this snapshot.
        this.wallpaperInfo = wallpaperManager.getWallpaperInfo();

        settingsBinding.backClose.setOnClickListener(view -> onCloseClick(view));
        // Checked only when the current live wallpaper's component is exactly MyWallpaperService;
        // a static wallpaper gives null info and so an unchecked switch. setChecked runs before
        // the listener is attached, so this first state does not trigger onLiveWallpaperToggled.
        settingsBinding.switchQuickBoost.setChecked(wallpaperInfo != null && (wallpaperInfo.getComponent().equals(new ComponentName(getApplicationContext(), MyWallpaperService.class))));
        settingsBinding.switchQuickBoost.setOnCheckedChangeListener((c, b) -> onLiveWallpaperToggled(c, b));
        settingsBinding.automaticClean.setOnClickListener(view -> onAutomaticCleanClick(view));
        settingsBinding.linkToPremium.setOnClickListener(view -> onBuyProductsClick(view));
        settingsBinding.celsius.setOnClickListener(view -> onCelsiusClick(view));
        settingsBinding.fahrenheit.setOnClickListener(view -> onFahrenheitClick(view));
        settingsBinding.privacyPolicy.setOnClickListener(view -> onPrivacyPolicyClick(view));
        settingsBinding.termsOfService.setOnClickListener(view -> onTermsClick(view));

        // A missing value or "celsius" selects Celsius, and any other stored string selects
        // Fahrenheit. Both select methods rewrite the preference, so a first launch stores
        // "celsius".
        String temperatureUnit = preferences.getString("temperature_unit", null);
        if (temperatureUnit != null && !temperatureUnit.equals("celsius")){
            selectFahrenheit();
        } else {
            selectCelsius();
        }
    }

    private void onCloseClick(View view) {
        finish();
    }

    /**
     * Turning the switch off clears the wallpaper back to the system default, and a failure is
     * only logged. Turning it on passes to openLiveWallpaper, using the wallpaper info read in
     * onCreate.
     */
    private void onLiveWallpaperToggled(CompoundButton compoundButton, boolean isChecked) {
        if (!isChecked) {
            try {
                WallpaperManager.getInstance(getApplicationContext()).clear();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        openLiveWallpaper(this, this.wallpaperInfo);
    }

    /** The quick boost: the confirmation screen when this service already is the wallpaper, else the picker preset to it. */
    static void openLiveWallpaper(Context context, WallpaperInfo wallpaperInfo) {
        Intent activityIntent;
        if (wallpaperInfo != null && wallpaperInfo.getComponent().equals(new ComponentName(context, MyWallpaperService.class))) {
            activityIntent = new Intent(context, WallpaperOnActivity.class);
        } else {
            activityIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            activityIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, MyWallpaperService.class));
        }
        context.startActivity(activityIntent);
    }

    private void onAutomaticCleanClick(View view) {
        Intent intent = new Intent(getApplicationContext(), AutomaticCleanActivity.class);
        // Tells AutomaticCleanActivity which screen opened it.
        intent.putExtra("origin", "SettingsActivity");
        startActivity(intent);
    }

    private void onBuyProductsClick(View view) {
        startActivity(new Intent(this, BuyProducts.class));
    }

    private void onCelsiusClick(View view) {
        selectCelsius();
    }

    private void onFahrenheitClick(View view) {
        selectFahrenheit();
    }

    /**
     * Tints the chosen button with tcleaner and the other with the dark card color, then saves the
     * unit; commit writes to disk synchronously on the UI thread.
     */
    private void selectCelsius(){
        settingsBinding.fahrenheit.getBackground().setTint(getResources().getColor(R.color.cardview_dark_background));
        settingsBinding.celsius.getBackground().setTint(getResources().getColor(R.color.tcleaner));
        preferencesEditor = preferences.edit();
        preferencesEditor.putString("temperature_unit", "celsius");
        preferencesEditor.commit();
    }

    /**
     * Mirrors selectCelsius with the two buttons swapped and "fahrenheit" stored.
     */
    private void selectFahrenheit(){
        settingsBinding.celsius.getBackground().setTint(getResources().getColor(R.color.cardview_dark_background));
        settingsBinding.fahrenheit.getBackground().setTint(getResources().getColor(R.color.tcleaner));
        preferencesEditor = preferences.edit();
        preferencesEditor.putString("temperature_unit", "fahrenheit");
        preferencesEditor.commit();
    }

    private void onPrivacyPolicyClick(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://vendor.example/politica-de-privacidad/"));
        startActivity(i);
    }

    private void onTermsClick(View view) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://vendor.example/terms-of-service/"));
        startActivity(i);
    }

    protected void onResume() {
        super.onResume();
        // Checked on every resume, so once premium is unlocked the premium link is hidden when the
        // user returns.
        if (AppConfig.premiumUnlocked){
            settingsBinding.linkToPremium.setVisibility(View.GONE);
        }
    }
}
