/*
 * Runs a timed battery optimisation screen. onCreate stores the current time under
 * last_time_battery and last_time_action, clears battery_alert, posts notification id 1, starts ad
 * loading, slides a bar image 1000 px right over 5 s and starts PackageScanTask, which feeds app
 * entries into a horizontal list. After 4 s a ripple and a flip animation run. When the flip ends,
 * the activity marks the battery optimised in AdManager, shows the opinion prompt, opens
 * MainActivity with lastAction 3, shows an interstitial if one is available and premium is not
 * unlocked, and finishes.
 */
package com.bridazo.pro.beeztel;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridazo.pro.beeztel.Notifications.NotificationHelper;
import com.bridazo.pro.beeztel.Tools.Block.Cerberus;
import com.bridazo.pro.beeztel.appdata.AppEntry;
import com.bridazo.pro.beeztel.appdata.PromptHelper;
import com.bridazo.pro.beeztel.util.AdManager;
import com.bridazo.pro.beeztel.util.AppConfig;
import com.skyfishjy.library.RippleBackground;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import android.util.Log;

public class AnimationBattery extends Activity
{
	TextView statusText;
	RecyclerView recyclerView;
	CpuAppsAdapter adapter;
	List<AppEntry> scannedApps;

	RelativeLayout container;
	ImageView barImage;

	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	/**
	 * The back key does nothing, so the screen closes only through the finish at the end of the
	 * flip animation.
	 */
	@Override
	public void onBackPressed()
	{
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.animation_battery);
		Cerberus.currentActivity = this;

		scannedApps = new ArrayList<>();
		adapter = new CpuAppsAdapter(scannedApps);

		preferences = getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
		Date date = new Date();

		editor = preferences.edit();
		editor.putLong("last_time_battery", date.getTime());
		editor.putLong("last_time_action", date.getTime());
		editor.putBoolean("battery_alert", false);
		// commit writes synchronously, before the notification and UI setup.
		editor.commit();
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = NotificationHelper.createServiceNotification(this);
		// A later notify with id 1 replaces this notification instead of adding another.
		mNotificationManager.notify(1, notification);

		statusText = findViewById(R.id.cpucooler);
		container = findViewById(R.id.rel);
		barImage = findViewById(R.id.grafica_barra);

		AdManager.initializeAds(AnimationBattery.this);
		AdManager.loadInterstitial(AnimationBattery.this);

		recyclerView = findViewById(R.id.recycler_view);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.computeHorizontalScrollExtent();
		recyclerView.setAdapter(adapter);

		// Moves from x offset 0 to 1000 px with y unchanged; fillAfter keeps the image at the end
		// position until onAnimationEnd clears it.
		TranslateAnimation animation = new TranslateAnimation(0.0f, 1000.0f, 0.0f, 0.0f);
		animation.setDuration(5000);
		animation.setRepeatCount(0);
		animation.setInterpolator(new LinearInterpolator());
		animation.setFillAfter(true);

		barImage.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener()
		{
			public void onAnimationRepeat(final Animation animation)
			{
			}

			public void onAnimationStart(final Animation animation)
			{
			}

			public void onAnimationEnd(final Animation animation)
			{
				// Resource id 0 clears both the image and the background.
				barImage.setImageResource(0);
				barImage.setBackgroundResource(0);
			}
		});
		PackageScanTask task = new PackageScanTask(getApplicationContext());
		task.execute();
		try
		{
			Handler handler = new Handler();
			// Fires 4000 ms after onCreate, while the 5 s bar animation is still running and the
			// scan may still be publishing entries.
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					final RippleBackground rippleBackground = findViewById(R.id.content);
					rippleBackground.startRippleAnimation();
					final ObjectAnimator oa2 = (ObjectAnimator) AnimatorInflater.loadAnimator(getApplicationContext(), R.animator.flipping);
					oa2.setDuration(3000);
					oa2.start();
					container.setVisibility(View.GONE);
					statusText.setText(getString(R.string.battery_optimized));
					oa2.addListener(new Animator.AnimatorListener()
					{
						@Override
						public void onAnimationStart(Animator animator)
						{

						}

						@Override
						public void onAnimationEnd(Animator animator)
						{
							rippleBackground.stopRippleAnimation();
							// Records in static AdManager state that the battery flow completed,
							// and when.
							AdManager.batteryOptimized = true;
							AdManager.lastAdDate = new Date();
							PromptHelper.showOpinionPrompt(AnimationBattery.this);
							// startActivity comes before finish, so the task is left on
							// MainActivity.
							Intent intent = new Intent(AnimationBattery.this, MainActivity.class);
							intent.putExtra("lastAction", 3);
							startActivity(intent);
							if (AdManager.interstitialAd != null && !AppConfig.premiumUnlocked) {
								AdManager.interstitialAd.show(AnimationBattery.this);
							}
							finish();
						}

						@Override
						public void onAnimationCancel(Animator animator)
						{
						}

						@Override
						public void onAnimationRepeat(Animator animator)
						{
						}
					});
				}
			}, 4 * 1000);
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Scans in the background and fills the list on the main thread, one app at a time. The
	 * adapter shares scannedApps.
	 */
	class PackageScanTask extends AsyncTask<Integer, AppEntry, String>
	{
		private Context context;

		public PackageScanTask(Context context)
		{
			this.context = context;
		}

		protected void onPreExecute()
		{
		}

		@Override
		protected String doInBackground(Integer... params)
		{
			PackageManager packageManager = context.getPackageManager();
			// The list is shuffled so each run shows a different random sample of installed apps.
			List<PackageInfo> apps = packageManager.getInstalledPackages(0);
			Collections.shuffle(apps);
			boolean isSystemPackage;
			int ix = 0;

			for (int i = 0; i < apps.size(); i++)
			{
				PackageInfo packageInfo = apps.get(i);
				String installer = packageManager.getInstallerPackageName(packageInfo.packageName);
				// A package with no recorded installer is treated as a system package.
				isSystemPackage = installer == null;
				if (packageInfo.packageName.equals("com.bridazo.pro.beeztel"))
				{
					continue;
				}
				// FLAG_SYSTEM is bit value 1, so this is true for system-flagged apps; they are
				// skipped only if they also have no installer.
				if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1 && isSystemPackage)
					continue;

				String label;
				label = packageInfo.applicationInfo.loadLabel(packageManager).toString();
				// The size stays 0 Kb when the file length is 0 or the application lookup fails.
				float packageSize = 0;
				String unit = "Kb";
				try
				{
					ApplicationInfo info = packageManager.getApplicationInfo(packageInfo.packageName, PackageManager.GET_META_DATA);
					File file = new File(info.publicSourceDir);
					long fileSize = file.length();
					if (fileSize > 0)
					{
						// Whole kilobytes first, then fractional Mb / Gb
						packageSize = fileSize / 1024;
						// Example: 52,428,800 bytes gives 51200 Kb by integer division, then 50.00
						// Mb; 3,000,000 Kb gives 2929.6875 Mb, then 2.93 Gb, since the Gb step
						// divides by 1000.
						if (packageSize > 1024)
						{
							packageSize = packageSize / 1024;
							unit = "Mb";
							if (packageSize > 1000)
							{
								packageSize = packageSize / 1000;
								unit = "Gb";
							}
						}
					}

				}
				catch (PackageManager.NameNotFoundException e)
				{
					e.printStackTrace();
				}
				Drawable drawable = null;
				try
				{
					drawable = packageManager.getApplicationIcon(packageInfo.packageName);
				}
				catch (PackageManager.NameNotFoundException e)
				{
					e.printStackTrace();
				}

				AppEntry appEntry = new AppEntry();
				appEntry.setIcon(drawable);
				appEntry.setName(label);
				// The formatted size, such as "50.00Mb", goes into the package name field;
				// String.format uses the default locale, so the decimal separator can vary.
				appEntry.setPackageName(String.format("%.2f", packageSize) + unit);
				// ix counts published entries, so the break once ix exceeds 10 caps the list at 11
				// apps.
				ix++;
				Log.d("ALF", label + " , size = " + adapter.getItemCount());
				try
				{
					// publishProgress hands the entry to onProgressUpdate on the main thread. The
					// 150 ms sleep paces the entries.
					publishProgress(appEntry);
					Thread.sleep(150);
					if (ix > 10)
					{
						break;
					}
				}
				catch (InterruptedException e)
				{
					// An interrupt skips that entry's cap check and the loop moves on to the next
					// package.
					e.printStackTrace();
				}

			}
			return "Task Completed.";
		}

		protected void onProgressUpdate(AppEntry... parameters)
		{
			// publishProgress always passes one entry, so only the first argument is used.
			adapter.showOnly(parameters[0]);
		}

		protected void onPostExecute(String result)
		{
		}
	}
}
