// Stand-in for the update check (UmengUpdateAgent), with the calls this app makes; in-process, it
// finds no update.
package com.umeng.update;

import android.content.Context;

public final class UmengUpdateAgent {
	public static boolean onlyWifi = true;
	private static UmengUpdateListener listener;

	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
		onlyWifi = updateOnlyWifi;
	}

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/** Checks for an update: there is none. */
	public static void update(Context context) {
		if (listener != null)
			listener.onUpdateReturned(UpdateStatus.No, null);
	}
}
