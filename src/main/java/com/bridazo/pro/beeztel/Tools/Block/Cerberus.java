package com.bridazo.pro.beeztel.Tools.Block;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import androidx.work.WorkManager;

import com.bridazo.pro.beeztel.helper.AppOpenManager;

public class Cerberus extends Application
{

	private static Cerberus instance;
	private SharedPreferences preferences;
	private WorkManager workManager;
	public static Activity currentActivity = null;
	public  static AppOpenManager appOpenManager;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Keeps a static handle to the application. It is cleared in onTerminate, which the
		// platform does not call on real devices.
		instance = this;
		// Created once per process, so every activity shares one instance.
		appOpenManager = new AppOpenManager(this);
		workManager = WorkManager.getInstance(this);
	}
	
	
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		
		instance = null;
		preferences = null;
	}
	
	
}
