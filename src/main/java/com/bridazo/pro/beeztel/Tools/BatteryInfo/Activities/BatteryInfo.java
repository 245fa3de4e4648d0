/*
 * Shows the device's battery state in nine text views. onCreate binds the views and registers
 * batteryReceiver for power-connected, power-disconnected and battery-changed broadcasts. Every
 * broadcast is passed to updateBatteryInfo, which reads the intent extras and the BatteryManager
 * service and fills in each view whose value it can read, leaving the others as they were.
 * onDestroy unregisters the same receiver, so registration and unregistration must stay paired.
 */
package com.bridazo.pro.beeztel.Tools.BatteryInfo.Activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class BatteryInfo extends Activity {
    public TextView healthText;
    public TextView batteryPctText;
    public TextView pluggedText;
    public TextView statusText;
    public TextView technologyText;
    public TextView capacityText;
    public TextView capacityActualText;
    public TextView voltageText;
    public TextView tempText;


	/**
	 * One receiver handles all three actions without checking which one arrived; updateBatteryInfo
	 * decides from the extras alone what to show.
	 */
	private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateBatteryInfo(intent);
		}
	};

   private void registerBatteryReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_POWER_CONNECTED);
		filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		// Battery-changed is a sticky broadcast, so registering also delivers the current state at
		// once and the screen fills without waiting for a change.
		registerReceiver(batteryReceiver, filter);
	}

  private void updateBatteryInfo(Intent intent) {
		boolean isPresent = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT,false);
		NumberFormat formatter = new DecimalFormat("##,###,###.##");

		// An intent without EXTRA_PRESENT defaults to false here, so such a broadcast, like a
		// missing battery, updates nothing.
		if (isPresent) {
			int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH,0);
			int health_code = -1;
			switch (health) {
				case BatteryManager.BATTERY_HEALTH_COLD: health_code = R.string.battery_health_cold; break;
				case BatteryManager.BATTERY_HEALTH_DEAD:
					health_code = R.string.battery_health_dead; break;
				case BatteryManager.BATTERY_HEALTH_OVERHEAT:
					health_code = R.string.battery_health_overheat; break;
				case BatteryManager.BATTERY_HEALTH_GOOD:
					health_code = R.string.battery_health_good; break;
				case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
					health_code = R.string.battery_health_over_voltage; break;
				case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
					health_code = R.string.battery_health_unspecified_failure; break;
			}
			// Health codes outside the six handled cases, such as unknown, keep the previous text.
			if (health_code != -1) {
				healthText.setText(getString(health_code));
			}

			int rawlevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
			if (rawlevel != -1 && scale != -1) {
				// Scales the raw level to a whole percent by truncating: level 45 of scale 100
				// gives 45, and level 7 of scale 9 gives 77.77, which shows as 77.
				int levelNum = (int)((rawlevel/(float)scale)*100);
				batteryPctText.setText(levelNum + " %");
			}

			int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			int txtNo = 0;
			switch (plugged) {
				case BatteryManager.BATTERY_PLUGGED_AC: {
					txtNo = R.string.battery_plugged_ac;
					break;
				}
				case BatteryManager.BATTERY_PLUGGED_USB: {
					txtNo = R.string.battery_plugged_usb;
					break;
				}
				case BatteryManager.BATTERY_PLUGGED_WIRELESS: {
					txtNo = R.string.battery_plugged_wireless;
					break;
				}
				// Any other value, including 0 when nothing is plugged in, shows the "none" text.
				default: {
					txtNo = R.string.battery_plugged_none;
				}
			}
			pluggedText.setText(getString(txtNo));

			int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,-1);
			// Discharging is the starting value, so any status not matched below, such as not
			// charging, shows as discharging; only unknown leaves the text unchanged.
			int statusCode = R.string.battery_status_discharging;
			switch (status) {
				case BatteryManager.BATTERY_STATUS_UNKNOWN: {
					statusCode = -1;
					break;
				}
				case BatteryManager.BATTERY_STATUS_CHARGING: {
					statusCode = R.string.battery_status_charging;
					break;
				}
				case BatteryManager.BATTERY_STATUS_FULL: {
					statusCode = R.string.battery_status_full;
					break;
				}
			}
			if (statusCode != -1) {
				statusText.setText(getString(statusCode));
			}

			Bundle bundle = intent.getExtras();
    	if (bundle != null) {
				String tech = bundle.getString(BatteryManager.EXTRA_TECHNOLOGY);
				if (!"".equals(tech)) {
						technologyText.setText(tech);
				}
    	}

    	//Temperature
			int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE,0);
			// The extra is in tenths of a degree Celsius, so 312 becomes 31.2°C; zero or below is
			// not shown.
			if (temp > 0) {
				float tempCelcius = (float)temp/10;
				tempText.setText(tempCelcius + "°C");
			}

			//Voltage
    	int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE,0);
    		if (voltage > 0) {
            // The pattern groups thousands and keeps up to two decimals, so 3870 shows as "3,870
            // mV" in an English locale.
            voltageText.setText(formatter.format(voltage) + " mV");
    		}
				Long batteryCapacity = 0L;
				long batteryActualCapacity = 0L;
				// The charge counter and capacity properties need API 21; older devices keep both
				// values at zero and skip the capacity views.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					BatteryManager mBatteryManager  = (BatteryManager)getApplicationContext().getSystemService(Context.BATTERY_SERVICE);
					batteryCapacity = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
					Long capacityProp = mBatteryManager.getLongProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

					if (batteryCapacity != null && capacityProp != null) {
						// Estimates full capacity from the charge counter, in microampere-hours,
						// and the percent left: a counter of 2,000,000 at 50 percent gives
						// 4,000,000.
						batteryActualCapacity = (long) ((batteryCapacity / (float) capacityProp) * 100f);
					}
				}

				if (batteryActualCapacity > 0) {
					// Dividing by 1000 gives mAh: in the example above, capacityText gets the
					// estimated full 4,000 mAh and capacityActualText the current charge of 2,000
					// mAh.
					long actualCap = batteryActualCapacity / 1000; //mAh
						capacityText.setText(formatter.format(actualCap) + " mAh");
						capacityActualText.setText(formatter.format(batteryCapacity / 1000f) + " mAh");
				}
			}
	}

	//InterstitialOnBack
	@Override
	public void onBackPressed() {
		// Handle the back button press
		super.onBackPressed();
		// The interstitial is shown after the back navigation only when an ad is loaded, premium
		// is not unlocked and Utils.falseValue(40) returns true.
		if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked && Utils.falseValue(40)) {
			AdManager.interstitialAd.show(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_battery_info);

		healthText = findViewById(R.id.healthText);
		batteryPctText = findViewById(R.id.batteryPctText);
		pluggedText = findViewById(R.id.pluggedLblText);
		statusText = findViewById(R.id.statusLblText);
		technologyText = findViewById(R.id.technologyText);
		capacityText = findViewById(R.id.capacityText);
		capacityActualText = findViewById(R.id.capacityActualText);
		voltageText = findViewById(R.id.voltageText);
		tempText = findViewById(R.id.tempText);

		// Registered last, once every view that updateBatteryInfo writes to has been bound.
		registerBatteryReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(batteryReceiver);
	}
}
