// Stand-in for the push SDK's logger, with the calls NotificationUtil makes.
package cn.jpush.android.util;

import android.util.Log;

public final class Logger {
	private static final String TAG = "JPush";
	/** Set by the push interface's debug switch; verbose and debug lines are logged only then. */
	public static boolean debugEnabled;

	public static void verbose() {
		if (debugEnabled)
			Log.v(TAG, caller());
	}

	public static void debug() {
		if (debugEnabled)
			Log.d(TAG, caller());
	}

	public static void debug(String tag, String msg) {
		if (debugEnabled)
			Log.d(tag, msg);
	}

	public static void info() {
		Log.i(TAG, caller());
	}

	public static void warn() {
		Log.w(TAG, caller());
	}

	public static void warn(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void error() {
		Log.e(TAG, caller());
	}

	public static void logException() {
		Log.e(TAG, caller());
	}

	public static void logStackTrace() {
		Log.e(TAG, caller(), new Throwable());
	}

	/** The calls carry no message, so the line names the calling method. */
	private static String caller() {
		StackTraceElement e = new Throwable().getStackTrace()[2];
		return e.getClassName() + "." + e.getMethodName() + ":" + e.getLineNumber();
	}
}
