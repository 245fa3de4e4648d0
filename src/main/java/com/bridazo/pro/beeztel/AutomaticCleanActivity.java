/*
 * Shows a settings screen with two switches, automatic cleaning and its notification, each saved
 * at once under its own key in the "UserPreferences" store. The two toggle handlers keep the pair
 * consistent: notify can only be on while automatic cleaning is on. When premium is not unlocked,
 * a dialog activity is opened on top, carrying the caller's "origin" extra.
 */
package com.bridazo.pro.beeztel;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.bridazo.pro.beeztel.DialogActivities.DialogAutomaticCleanActivity;
import com.bridazo.pro.beeztel.binding.ActivityAutomaticCleanBinding;
import com.bridazo.pro.beeztel.util.AppConfig;

public class AutomaticCleanActivity extends Activity {

    ActivityAutomaticCleanBinding binding;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Hàm đóng activity
     */
    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * Hàm xử lí sự kiện bật/tắt tự động dọn rác
     */
    private void onAutoCleanToggled(CompoundButton buttonView, boolean isChecked) {
        // commit() writes synchronously, so the saved value already matches the switch when this
        // handler returns.
        editor = preferences.edit();
        editor.putBoolean("clean_automatic", isChecked);
        editor.commit();

        if (!isChecked) {
            editor = preferences.edit();
            editor.putBoolean("clean_notify", false);
            editor.commit();
            // This fires onNotifyToggled with false, which stores false again and leaves automatic
            // cleaning alone, so the two handlers do not call each other in a loop.
            binding.switchCleanNotify.setChecked(false);
        }
    }

    /**
     * Hàm xử lí sự kiện bật/tắt thông báo
     */
    private void onNotifyToggled(CompoundButton buttonView, boolean isChecked) {
        editor = preferences.edit();
        editor.putBoolean("clean_notify", isChecked);
        editor.commit();

        if (isChecked) {
            editor = preferences.edit();
            editor.putBoolean("clean_automatic", true);
            editor.commit();
            // Turning notify on forces automatic cleaning on; the switch callback only saves true
            // and does not touch notify.
            binding.switchCleanAutomatic.setChecked(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAutomaticCleanBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        preferences = getSharedPreferences("UserPreferences", MODE_PRIVATE);
        binding.backClose.setOnClickListener(this::onCloseClicked);
        binding.switchCleanAutomatic.setOnCheckedChangeListener(this::onAutoCleanToggled);
        binding.switchCleanNotify.setOnCheckedChangeListener(this::onNotifyToggled);

        // Listeners are attached first, so restoring here runs the handlers. Stored notify=true
        // with automatic=false ends with both saved as true.
        binding.switchCleanAutomatic.setChecked(preferences.getBoolean("clean_automatic", false));
        binding.switchCleanNotify.setChecked(preferences.getBoolean("clean_notify", false));

        if(!AppConfig.premiumUnlocked) {
            Bundle extras = getIntent().getExtras();
            // origin is null when the intent has no extras or no "origin" key, and is passed on as
            // null.
            String origin = extras != null ? extras.getString("origin", null) : null;
            Intent intent = new Intent(getApplicationContext(), DialogAutomaticCleanActivity.class);
            intent.putExtra("origin", origin);
            startActivity(intent);
        }
    }
}
