/*
 * Runs a one-second ring animation whose position lights five step labels in turn, and when it
 * ends applies the system changes and moves on to CleanBattery. Several entry points run the same
 * settings calls and then start CleanBattery: the animation-end listener when WRITE_SETTINGS is
 * already held, onActivityResult or onResume after the system settings screen on API 23 and later,
 * and onRequestPermissionsResult after a runtime request on older releases. The stage field, set
 * to 1 before the request, tells onResume that the ring has finished and the settings step is due.
 */
package com.bridazo.pro.beeztel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


import com.bridazo.pro.beeztel.Tools.Cleaning.Activities.CleanBattery;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

/**
 * Screen that animates a progress ring from 0 to 100 and, when it finishes, lowers brightness,
 * turns off master sync, turns off Bluetooth and Wi-Fi, then moves on to the battery saver (CleanBattery).
 */
public class UltraPowerSaverActivity extends Activity {
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    DecoView decoView;
    TextView firstText;
    TextView secondText;
    TextView thirdText;
    TextView fourthText;
    TextView completionText;
    TextView fifthText;
    ImageView firstPic;
    ImageView secondPic;
    ImageView thirdPic;
    ImageView fourthPic;
    ImageView fifthPic;
    /**
     * 0 until the ring completes; 1 afterwards, which makes onResume apply the settings and leave
     * for CleanBattery.
     */
    int stage = 0;

    /**
     * Acts on each radio only when it is on. It runs after applyOrRequestSettings in the
     * animation-end listener, so it runs whether that call moved on or opened the permission
     * screen.
     */
    public void disableRadios() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

        // Devices without Bluetooth have no default adapter
        if (adapter != null && adapter.isEnabled()) {
            adapter.disable();
        }

        WifiManager wifiManager = (WifiManager) getApplication().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }

    /**
     * On API 23 and later WRITE_SETTINGS is a special access the user grants on a system screen,
     * so canWrite checks it; older releases use checkSelfPermission. With the grant it applies the
     * settings, opens CleanBattery and finishes. Without it, it asks the user, and the answer
     * comes back through onActivityResult or onRequestPermissionsResult under request code 1.
     */
    public void applyOrRequestSettings(Activity activity) {
        boolean hasWritePermission = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasWritePermission = Settings.System.canWrite(activity);
        } else {
            hasWritePermission = (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED);
        }

        if (hasWritePermission) {
            PowerSaverManager.setEnabled(getApplicationContext(), false);
            // SCREEN_BRIGHTNESS uses Android's 0–255 scale, so 20 is near the dim end; putInt
            // needs the write-settings grant checked above.
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 20);
            ContentResolver.setMasterSyncAutomatically(false);
            Intent intent = new Intent(this, CleanBattery.class);
            startActivity(intent);
            finish();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // The package: URI opens the write-settings toggle for this app directly instead of a
            // list of all apps.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 1);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_SETTINGS}, 1);
        }
    }

    /**
     * NewApi is suppressed because canWrite needs API 23; request code 1 reaches here only from
     * the API 23 branch, the one that calls startActivityForResult.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // resultCode is ignored and a fresh canWrite check decides; when it fails nothing
            // happens here and onResume's stage check takes over.
            boolean hasWritePermission = Settings.System.canWrite(this);
            if (hasWritePermission) {
                PowerSaverManager.setEnabled(getApplicationContext(), false);
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 20);
                ContentResolver.setMasterSyncAutomatically(false);
                Intent intent = new Intent(this, CleanBattery.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Left empty, so Back does nothing while the ring runs or before the settings are applied.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applying_ultra);
        firstText = findViewById(R.id.ist);
        secondText = findViewById(R.id.sec);
        thirdText = findViewById(R.id.thi);
        fourthText = findViewById(R.id.fou);
        fifthText = findViewById(R.id.fif);
        firstPic = findViewById(R.id.istpic);
        secondPic = findViewById(R.id.secpic);
        thirdPic = findViewById(R.id.thipic);
        fourthPic = findViewById(R.id.foupic);
        fourthPic = findViewById(R.id.foupic);
        fifthPic = findViewById(R.id.fifthpic);
        completionText = findViewById(R.id.completion);
        prefs = getSharedPreferences("was", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        decoView = findViewById(R.id.dynamicArcView2);

// Create background track
        decoView.addSeries(new SeriesItem.Builder(Color.parseColor("#27282D"))
                        .setRange(0f, 100f, 100f)
                        .setInitialVisibility(false)
                        .setLineWidth(12f)
                        .build()
        );
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.parseColor("#27282D"))
                .setRange(0, 100, 0)
                .setLineWidth(10)
                .build();


        // The white series starts at 0 on a 0–100 range; the 100f event below moves it to 100, and
        // its listener reports each animated position.
        SeriesItem seriesItem2 = new SeriesItem.Builder(Color.parseColor("#FFFFFF"))
                .setRange(0, 100, 0)
                .setLineWidth(10)
                .build();

//Set an event listener for animation updates so that we can display the current
//animated value of the white series.
        int series2Index2 = decoView.addSeries(seriesItem2);

        seriesItem2.addArcSeriesItemListener(new SeriesItem.SeriesItemListener() {
            @Override
            public void onSeriesItemDisplayProgress(float newPercentFilled) {
            }

            @Override
            public void onSeriesItemAnimationProgress(float percentComplete, float currentPosition) {
                int percent = (int) currentPosition;
                completionText.setText(percent + "%");
                // Bands choose one step per frame: from 10 up to 40 lights the first, 40 to 65 the
                // second, 65 to 80 the third, 80 to 90 the fourth, 90 to 100 the fifth, and below
                // 10 lights none. No branch turns a step back to grey, so earlier steps stay
                // white. A position of exactly 100 matches no band.
                if (currentPosition >= 10 && currentPosition < 40) {
                    firstText.setTextColor(Color.parseColor("#FFFFFF"));
                    firstPic.setImageResource(R.drawable.circle_white);
                } else if (currentPosition >= 40 && currentPosition < 65) {
                    secondText.setTextColor(Color.parseColor("#FFFFFF"));
                    secondPic.setImageResource(R.drawable.circle_white);
                } else if (currentPosition >= 65 && currentPosition < 80) {
                    thirdText.setTextColor(Color.parseColor("#FFFFFF"));
                    thirdPic.setImageResource(R.drawable.circle_white);
                } else if (currentPosition >= 80 && currentPosition < 90) {
                    fourthText.setTextColor(Color.parseColor("#FFFFFF"));
                    fourthPic.setImageResource(R.drawable.circle_white);
                } else if (currentPosition >= 90 && currentPosition < 100) {
                    fifthText.setTextColor(Color.parseColor("#FFFFFF"));
                    fifthPic.setImageResource(R.drawable.circle_white);
                }

            }
        });


        // Makes the hidden grey track visible at once, with no delay and no animation; its
        // listener does nothing.
        decoView.addEvent(new DecoEvent.Builder(DecoEvent.EventType.EVENT_SHOW, true)
                .setDuration(0)
                .setDelay(0)
                .setListener(new DecoEvent.ExecuteEventListener() {

                    @Override
                    public void onEventStart(DecoEvent event) {

                    }

                    @Override
                    public void onEventEnd(DecoEvent event) {

                    }

                })
                .build()
        );

        // Animates the white series, found by the index addSeries returned, to 100 over 1000 ms;
        // onEventEnd is where the system changes start.
        decoView.addEvent(new DecoEvent.Builder(100f)
                .setIndex(series2Index2)
                .setDuration(1000)
                .setListener(new DecoEvent.ExecuteEventListener() {

                    @Override
                    public void onEventStart(DecoEvent event) {

                    }

                    @Override
                    public void onEventEnd(DecoEvent event) {
                        // Set before the request, so when the user returns from the settings
                        // screen onResume knows to apply the settings and move on.
                        stage = 1;
                        applyOrRequestSettings(UltraPowerSaverActivity.this);
                        disableRadios();
                    }

                })
                .build());

    }

    /**
     * Answer to the requestPermissions call made under code 1 on releases before API 23. Only the
     * first grant result is read, since one permission was asked for, and a denial does nothing
     * here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PowerSaverManager.setEnabled(getApplicationContext(), false);
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 20);
                ContentResolver.setMasterSyncAutomatically(false);
                Intent intent = new Intent(this, CleanBattery.class);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Comes back here from the permission screen with stage 1. The settings calls are wrapped
     * because putInt throws if permission is still missing. Either way, the screen moves on to
     * CleanBattery.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (stage == 1) {
            try {
                PowerSaverManager.setEnabled(getApplicationContext(), false);
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 20);
                ContentResolver.setMasterSyncAutomatically(false);
            } catch (Exception e) {
                Intent intent = new Intent(this, CleanBattery.class);
                startActivity(intent);
                finish();
                return;
            }
            Intent intent = new Intent(this, CleanBattery.class);
            startActivity(intent);
            finish();
        }
    }
}
