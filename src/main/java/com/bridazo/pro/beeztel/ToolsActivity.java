package com.bridazo.pro.beeztel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridazo.pro.beeztel.Tools.Block.Cerberus;
import com.bridazo.pro.beeztel.Tools.Privacy.Activities.PrivacySubmenu;
import com.bridazo.pro.beeztel.binding.ToolsBinding;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;

/**
 * The tools screen: each privacy button lists the apps that request one permission.
 */
public class ToolsActivity extends Activity {

    ToolsBinding binding;

    private void openPrivacyList(String permission) {
        Intent intent = new Intent(getApplicationContext(), PrivacySubmenu.class);
        intent.putExtra("service", permission);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ToolsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdManager.initializeAds(ToolsActivity.this);
        AdManager.loadInterstitial(ToolsActivity.this);
        Cerberus.currentActivity = this;

        binding.cameraApps.setOnClickListener(view -> openPrivacyList(Manifest.permission.CAMERA));
        binding.contactsButton.setOnClickListener(view -> openPrivacyList(Manifest.permission.READ_CONTACTS));
        binding.geoButton.setOnClickListener(view -> openPrivacyList(Manifest.permission.ACCESS_FINE_LOCATION));
        binding.microApps.setOnClickListener(view -> openPrivacyList(Manifest.permission.RECORD_AUDIO));
        binding.backClose.setOnClickListener(view -> finish());
        binding.bannerBuy.setOnClickListener(view -> startActivity(new Intent(this, BuyProducts.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        Cerberus.currentActivity = this;
        if (AppConfig.premiumUnlocked) {
            binding.bannerBuy.setVisibility(View.GONE);
        }
    }
}
