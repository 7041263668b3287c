package com.ixteza.ixteza.product;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

/**
 * Start screen: shows the logo, then SplashStartTask picks the next screen.
 */
public class SplashActivity extends Activity {
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		new Handler().postDelayed(new SplashStartTask(this), 1500);
	}
}
