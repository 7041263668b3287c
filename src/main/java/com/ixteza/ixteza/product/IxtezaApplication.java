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
	private NetworkChangeReceiver dataManager;
	
	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		dataManager = new NetworkChangeReceiver();
		registerReceiver(dataManager, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		cn.jpush.android.api.JPushInterface.setDebugMode(true);
		cn.jpush.android.api.JPushInterface.init(this);
		cn.jpush.android.api.BasicPushNotificationBuilder notification = new cn.jpush.android.api.BasicPushNotificationBuilder( this );
		notification.statusBarDrawable = R.drawable.ixteza_icon;
		notification.notificationFlags = Notification.FLAG_AUTO_CANCEL;
		notification.notificationDefaults = Notification.DEFAULT_SOUND|
		Notification.DEFAULT_VIBRATE;
		cn.jpush.android.api.JPushInterface.setPushNotificationBuilder(1, notification);
		cacheDir=appContext.getCacheDir();
	}
	
	public static String getCachePath(){
		return appContext.getFilesDir().getAbsolutePath() + File.separator
				+"cache"+File.separator;
	}
	
	public static String getCacheListPath(){
		return appContext.getFilesDir().getAbsolutePath() + File.separator
				+"cacheList"+File.separator;
	}
}
