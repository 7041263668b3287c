// Stand-in for the analytics agent (MobclickAgent), with the calls this app makes; in-process, no
// server.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public final class MobclickAgent {
	/** The screen between resume and pause, null when none. */
	public static String currentPage;

	public static void onResume(Context context) {
		currentPage = context.getClass().getName();
		Log.d("Analytics", "resume " + currentPage);
	}

	public static void onPause(Context context) {
		Log.d("Analytics", "pause " + context.getClass().getName());
		currentPage = null;
	}
}
