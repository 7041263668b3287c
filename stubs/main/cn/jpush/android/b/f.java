// Stand-in for the push SDK's interface class, with the names this app calls.
package cn.jpush.android.b;

import android.content.Context;

import cn.jpush.android.ApplicationHolder;
import cn.jpush.android.notification.NotificationStyles;
import cn.jpush.android.util.Logger;

public final class f {
	/** Broadcast actions, as the manifest's receiver filter lists them. */
	public static final String a = "cn.jpush.android.intent.REGISTRATION";
	public static final String e = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String f = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String g = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	/** Extras: notification title, alert text and the JSON extras. */
	public static final String n_2 = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String p_2 = "cn.jpush.android.ALERT";
	public static final String t = "cn.jpush.android.EXTRA";

	/** True between a(Context) and b(Context). */
	public static boolean running;

	public static void a(boolean debug) {
		Logger.debugEnabled = debug;
	}

	public static void a(Context context) {
		ApplicationHolder.appContext = context.getApplicationContext();
		running = true;
	}

	public static void b(Context context) {
		running = false;
	}

	public static void a(int builderId, a_2 builder) {
		NotificationStyles.setStyle(builderId, builder);
	}
}
