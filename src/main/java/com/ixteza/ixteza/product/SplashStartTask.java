/*
 * Leaves the splash screen: reads isShow from the "IS_INTRODUCE_SHOWED" preferences and starts
 * MainActivity when it is true or IntroduceActivity otherwise, so a first launch shows the
 * introduction.
 */
package com.ixteza.ixteza.product;

import android.content.Context;
import android.content.Intent;

class SplashStartTask implements Runnable{
	final SplashActivity activity;
	SplashStartTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.preferences = activity.getSharedPreferences(
				"IS_INTRODUCE_SHOWED", Context.MODE_PRIVATE);
		// false when the key was never written, as on the first launch.
		boolean isShow = activity.preferences.getBoolean("isShow", false);
		Intent showActivity = new Intent();
		showActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (isShow) {
			showActivity.setClass(activity, MainActivity.class);
		} else {
			showActivity.setClass(activity, IntroduceActivity.class);
		}
		activity.startActivity(showActivity);
		activity.finish();
		activity.overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
	}
}
