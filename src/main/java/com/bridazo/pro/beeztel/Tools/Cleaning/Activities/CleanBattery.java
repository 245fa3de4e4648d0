/*
 * Runs one background pass over the installed packages, showing each counted app's name and a
 * running "N Apps" count while four checklist rows tick off at quarter points. When the pass ends,
 * processFinished unlocks and animates the button. The button opens AnimationBattery with the
 * displayed count text and closes this screen. onDestroy sets the same flag so the loop stops
 * early.
 */
package com.bridazo.pro.beeztel.Tools.Cleaning.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bridazo.pro.beeztel.AnimationBattery;
import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.binding.CleanBatteryBinding;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.bridazo.pro.beeztel.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CleanBattery extends Activity
{

	/**
	 * Accumulated by the task's stage ticks but not shown on this screen, where the totalSize view
	 * holds the app count.
	 */
	public float totalSize = 0;
	public String sizeUnit = "Kb";
	public String sizeText = "0";
	public String selectedSizeUnit = "Kb";
	boolean processFinished = false;

	CleanBatteryBinding binding;


	private void openBatteryAnimation(View view) {

		Intent myIntent = new Intent(getApplicationContext(),AnimationBattery.class);
		// Passes the on-screen text, such as "42 Apps".
		myIntent.putExtra("amount",binding.totalSize.getText());
		startActivity(myIntent);
		finish();
	}

	ImageView backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		binding = CleanBatteryBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// Initialize ad manager
		AdManager.initializeAds(this);
		AdManager.loadInterstitial(this);

		// Stays locked and grey until the task's onPostExecute runs enableCleanButton.
		binding.proCleanDeleteButton.setEnabled(false);
		binding.proCleanDeleteButton.setActivated(false);
		binding.proCleanDeleteButton.setBackgroundColor(Color.LTGRAY);

		backButton =(ImageView)findViewById(R.id.backClose);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked && Utils.falseValue(40)) {
					AdManager.interstitialAd.show(CleanBattery.this);
				}
				finish();
			}
		});

		binding.proCleanDeleteButton.setOnClickListener(v -> openBatteryAnimation(v));

		new BatteryAppScanTask().execute();

	}

	public void enableCleanButton(){
		if(processFinished) {
			binding.proCleanDeleteButton.setEnabled(true);
			binding.proCleanDeleteButton.setActivated(true);
			binding.proCleanDeleteButton.setBackgroundResource(R.drawable.round_button_blue);
			// Starts the scale animation at the moment the button unlocks.
			Animation animation = AnimationUtils.loadAnimation(CleanBattery.this, R.anim.scale);
			binding.proCleanDeleteButton.startAnimation(animation);
		}
	}

	//InterstitialOnBack
	@Override
	public void onBackPressed() {
		// Handle the back button press
		super.onBackPressed();
		// Same rule as the back arrow: the ad shows only if one is loaded, premium is not unlocked
		// and Utils.falseValue(40) returns true.
		if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked && Utils.falseValue(40)) {
			AdManager.interstitialAd.show(this);
		}
	}

	class BatteryAppScanTask extends AsyncTask<ArrayList<String>,Integer,String> {
		int processed = 0;
		int interval = 0;
		int stage = 1;
		int sizeMb = 0;

		@Override
		protected String doInBackground(ArrayList<String>... arrayLists) {
			PackageManager packageManager = getApplicationContext().getPackageManager();
			List<PackageInfo> list = packageManager.getInstalledPackages(0);

			Collections.shuffle(list);

			// A quarter of the package count; with 80 packages, counts 0, 20, 40 and 60 tick the
			// four stages.
			interval = list.size()/4;
			int appCount = 0;
			for(int i = 0; i < list.size(); i++)
			{
				// onDestroy sets this flag, which lets the loop end at the next package once the
				// screen closes.
				if (processFinished){
					break;
				}
				PackageInfo packageInfo = list.get(i);
				boolean noInstaller = packageManager.getInstallerPackageName(packageInfo.packageName) == null;

				// The app's own package is never shown or counted, but the pause and progress call
				// below still run for it.
				if(!(packageInfo.packageName.equals("com.bridazo.pro.beeztel")))
				{
					boolean isSystem = false;
					// System apps are only listed when they have an installer
					isSystem = (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
					if(!isSystem || !noInstaller)
					{
						String appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();
						// Counts only apps that pass the filter, so the figure can be lower than
						// the number of packages walked.
						appCount++;
						try {
							// The views are updated on the main thread.
							int apps = appCount;
							// The count is copied into the effectively final apps so that the
							// lambda captures this iteration's value.
							runOnUiThread(() -> {
								binding.currentPath.setText(appName);
								binding.totalSize.setText(apps + " Apps");
							});
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}


				try {
					// At least 20 ms per package, so a few hundred packages take several seconds.
					Thread.sleep(20); // Short pause between packages
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// processed is passed before it is incremented, so progress values start at 0.
				publishProgress(processed++);
			}
			return "Task Completed.";
		}

		@Override
		protected void onPreExecute (){}

		@Override
		protected void onPostExecute(String result) {
			processFinished = true;
			CleanBattery.this.enableCleanButton();
		}
		@Override
		protected void onProgressUpdate(Integer... update) {

			// The first value, 0, ticks stage 1 at once.
			if (update[0] % interval == 0) {
				switch (stage) {
					case 1:

						binding.loading1.setVisibility(View.GONE);
						binding.checkBox1.setVisibility(View.VISIBLE);
						binding.checkBox1.setEnabled(false);
						break;

					case 2:

						binding.loading2.setVisibility(View.GONE);
						binding.checkBox2.setVisibility(View.VISIBLE);
						binding.checkBox2.setEnabled(false);
						break;

					case 3:

						binding.loading3.setVisibility(View.GONE);
						binding.checkBox3.setVisibility(View.VISIBLE);
						binding.checkBox3.setEnabled(false);
						break;

					case 4:

						binding.loading4.setVisibility(View.GONE);
						binding.checkBox4.setVisibility(View.VISIBLE);
						binding.checkBox4.setEnabled(false);
						break;

					default:
						break;
				}
				stage = stage + 1;
				int randomNum = Utils.randomInRange(10,40); //int between min -> max
				sizeMb += randomNum;
				// Only totalSize changes here; unlike Clean, the MB figure is not written to any
				// view.
				totalSize = sizeMb;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also ends the package loop if the activity is closed mid-scan.
		processFinished = true;
	}
}
