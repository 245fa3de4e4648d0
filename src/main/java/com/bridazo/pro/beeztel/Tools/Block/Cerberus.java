/*
 * Application class that, at process start, keeps a static reference to itself, creates the shared
 * AppOpenManager, obtains WorkManager and runs RestartBroadcastReceiver's logic once by calling
 * its onReceive directly with an explicit intent.
 */
package com.bridazo.pro.beeztel.Tools.Block;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.bridazo.pro.beeztel.RestartBroadcastReceiver;
import com.bridazo.pro.beeztel.helper.AppOpenManager;

/**
 * The application. WorkManager starts on demand from getWorkManagerConfiguration.
 */
public class Cerberus extends Application implements Configuration.Provider
{

	private static Cerberus instance;
	private SharedPreferences preferences;
	private WorkManager workManager;
	public static Activity currentActivity = null;
	public  static AppOpenManager appOpenManager;
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appOpenManager = new AppOpenManager(this);
		workManager = WorkManager.getInstance(this);
		// Schedules the reminders and posts the service notification from the first start.
		new RestartBroadcastReceiver().onReceive(this, new Intent(this, RestartBroadcastReceiver.class));
	}
	
	
	
	@Override
	public Configuration getWorkManagerConfiguration() {
		// Returns the default settings, which WorkManager reads through Configuration.Provider.
		return new Configuration.Builder().build();
	}

	@Override
	public void onTerminate() {
		// Android calls onTerminate only in emulated processes, so these resets do not run on real
		// devices.
		super.onTerminate();
		
		instance = null;
		preferences = null;
	}
	
	
}
