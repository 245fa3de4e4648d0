package com.bridazo.pro.beeztel;

import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.bridazo.pro.beeztel.Tools.Block.Cerberus;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanBattery;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanBooster;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanCoolCpu;
import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.FilesList;
import com.bridazo.pro.beeztel.binding.MainActivityBinding;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;

/**
 * The main screen: RAM and battery temperature at a glance, and a button for each tool. It also
 * hands on the extras that the tools, the hub and the notifications start it with.
 */
public class MainActivity extends FragmentActivity implements BillingProcessor.IBillingHandler {

    /** Set once junk has been cleaned; the hub shows its RAM card only then. */
    public static boolean junkCleaned;
    /** The store's billing client that BuyProducts buys through; it reports back here. */
    public static BillingProcessor billingProcessor;

    MainActivityBinding binding;
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        AdManager.initializeAds(MainActivity.this);
        AdManager.loadInterstitial(MainActivity.this);
        Cerberus.currentActivity = this;
        billingProcessor = new BillingProcessor(this);
        preferences = getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);

        binding.spaceToFree.setText(PreCleanActivity.memoryPercentInUse(this) + "% " + getString(R.string.to_free));

        binding.buttonCleanJunk.setOnClickListener(view -> open(PreCleanActivity.class));
        binding.imgSettings.setOnClickListener(view -> open(SettingsActivity.class));
        binding.imgBuy.setOnClickListener(view -> open(BuyProducts.class));
        binding.bannerBuy.setOnClickListener(view -> open(BuyProducts.class));
        binding.buttonTrash.setOnClickListener(view -> open(TrashActivity.class));
        binding.buttonBoost.setOnClickListener(view -> open(CleanBooster.class));
        binding.boost.setOnClickListener(view -> open(CleanBooster.class));
        binding.buttonCool.setOnClickListener(view -> open(CleanCoolCpu.class));
        binding.cool.setOnClickListener(view -> open(CleanCoolCpu.class));
        binding.buttonBattery.setOnClickListener(view -> open(CleanBattery.class));
        binding.battery.setOnClickListener(view -> open(CleanBattery.class));
        binding.buttonNotifications.setOnClickListener(view -> open(NotificationsActivity.class));
        binding.buttonNotificationsCV.setOnClickListener(view -> open(NotificationsActivity.class));
        binding.buttonTools.setOnClickListener(view -> open(ToolsActivity.class));
        binding.buttonToolswidget.setOnClickListener(view -> open(ToolsActivity.class));
        binding.buttonWhatsapp.setOnClickListener(view -> openAppFiles("com.whatsapp"));
        binding.buttonTelegram.setOnClickListener(view -> openAppFiles("org.telegram.messenger"));
        binding.buttonTiktok.setOnClickListener(view -> openAppFiles("com.zhiliaoapp.musically"));
        binding.buttonQuickBooster.setOnClickListener(view -> SettingsActivity.openLiveWallpaper(this, WallpaperManager.getInstance(this).getWallpaperInfo()));

        handleExtras(getIntent().getExtras());
    }

    /**
     * Hands on what the starter asked for: the hub after a tool ("lastAction"), CleanLayer after
     * the hub ("CleanLayer"), or a tool from a notification ("show", with its "idNotifi").
     */
    private void handleExtras(Bundle extras) {
        if (extras == null) return;
        if (extras.containsKey("idNotifi")) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(extras.getInt("idNotifi"));
        }
        if (extras.containsKey("lastAction")) {
            Intent intent = new Intent(this, IntermediateActivity.class);
            intent.putExtra("lastAction", extras.getInt("lastAction"));
            intent.putExtra("defaultGotoMain", true);
            startActivity(intent);
        } else if (extras.getBoolean("CleanLayer", false)) {
            open(CleanLayer.class);
        } else if (extras.containsKey("show")) {
            switch (extras.getInt("show")) {
                case 0:
                    open(CleanBooster.class);
                    break;
                case 1:
                    open(CleanBattery.class);
                    break;
                case 2:
                    open(CleanCoolCpu.class);
                    break;
                case 3:
                    open(TrashActivity.class);
                    break;
                case 5:
                    open(NotificationsActivity.class);
                    break;
            }
        }
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }

    /** Opens the files of a social app, when it is installed. */
    private void openAppFiles(String packageName) {
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);
            Intent intent = new Intent(this, FilesList.class);
            intent.putExtra("appName", packageInfo.applicationInfo.loadLabel(getPackageManager()).toString());
            intent.putExtra("packageInfo", packageInfo);
            startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Cerberus.currentActivity = this;
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            int celsius = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;
            binding.temptext.setText(AnimationCpuCooler.formatTemperature(preferences, celsius));
        }
        if (AppConfig.premiumUnlocked) {
            binding.bannerBuy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onProductPurchased(String productId) {
        AppConfig.premiumUnlocked = true;
    }

    @Override
    public void onBillingError(int errorCode) {
        Intent intent = new Intent(getApplicationContext(), BuyKO.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
