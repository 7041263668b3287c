/*
 * Runs once at process start to set up shared state: it stores the application context and cache
 * directory in static fields that other classes read, and registers a receiver for
 * connectivity-change broadcasts. It also initializes JPush with a notification builder registered
 * under id 1. The static path helpers dereference appContext, so they only work after onCreate has
 * run.
 */
package com.ixteza.ixteza.product;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.ixteza.ixteza.product.net.NetworkChangeReceiver;

import java.io.File;

public class IxtezaApplication extends Application{
	public static Context appContext;
	public static File cacheDir; 
	private NetworkChangeReceiver networkChangeReceiver;
	
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		networkChangeReceiver = new NetworkChangeReceiver();
		registerReceiver(networkChangeReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		cn.jpush.android.api.JPushInterface.setDebugMode(true);
		cn.jpush.android.api.JPushInterface.init(this);
		cn.jpush.android.api.BasicPushNotificationBuilder builder = new cn.jpush.android.api.BasicPushNotificationBuilder( this );
		builder.statusBarDrawable = R.drawable.ixteza_icon;
		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
		builder.notificationDefaults = Notification.DEFAULT_SOUND|
		Notification.DEFAULT_VIBRATE;
		// Builder id 1 gives notifications this icon, auto-cancel on tap, and default sound plus
		// vibration.
		cn.jpush.android.api.JPushInterface.setPushNotificationBuilder(1, builder);
		cacheDir=appContext.getCacheDir();
	}
	
	/**
	 * Built under the files directory, not cacheDir; the trailing separator lets callers append a
	 * file name directly.
	 */
	public static String getCachePath(){
		return appContext.getFilesDir().getAbsolutePath() + File.separator
				+"cache"+File.separator;
	}
	
	public static String getCacheListPath(){
		return appContext.getFilesDir().getAbsolutePath() + File.separator
				+"cacheList"+File.separator;
	}
}
