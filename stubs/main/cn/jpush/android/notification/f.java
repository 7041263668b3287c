// Stand-in for the push SDK's stop/resume calls, with the names this app calls.
package cn.jpush.android.notification;

import android.content.Context;

public final class f {
	private static boolean stopped;

	/** Resumes the push. */
	public static void d(Context context) {
		stopped = false;
	}

	/** Stops the push. */
	public static void e(Context context) {
		stopped = true;
	}

	public static boolean isStopped() {
		return stopped;
	}
}
