// Stand-in for the update check, with the names this app calls; in-process, it finds no update.
package com.umeng.c;

import android.content.Context;

public final class b {
	public static boolean onlyWifi = true;
	private static c listener;

	public static void a(boolean updateOnlyWifi) {
		onlyWifi = updateOnlyWifi;
	}

	public static void a(c updateListener) {
		listener = updateListener;
	}

	/** Checks for an update: there is none. */
	public static void a(Context context) {
		if (listener != null)
			listener.a(false);
	}
}
