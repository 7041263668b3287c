// Stand-in for the analytics agent, with the names this app calls; in-process, no server.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

public final class b_2 {
	/** The screen between resume and pause, null when none. */
	public static String currentPage;

	/** Resume. */
	public static void b(Context context) {
		currentPage = context.getClass().getName();
		Log.d("Analytics", "resume " + currentPage);
	}

	/** Pause. */
	public static void a(Context context) {
		Log.d("Analytics", "pause " + context.getClass().getName());
		currentPage = null;
	}
}
