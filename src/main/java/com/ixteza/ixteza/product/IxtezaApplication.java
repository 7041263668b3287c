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

		cn.jpush.android.b.f.a(true);
		cn.jpush.android.b.f.a(this);
		cn.jpush.android.b.a_2 notification = new cn.jpush.android.b.a_2( this );
		notification.c = R.drawable.ixteza_icon;
		notification.b = Notification.FLAG_AUTO_CANCEL;
		notification.a = Notification.DEFAULT_SOUND|
		Notification.DEFAULT_VIBRATE;
		cn.jpush.android.b.f.a(1, notification);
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
