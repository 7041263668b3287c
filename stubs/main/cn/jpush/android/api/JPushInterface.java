// Stand-in for the push SDK's JPushInterface, with the members this app uses.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.ApplicationHolder;
import cn.jpush.android.notification.NotificationStyles;
import cn.jpush.android.util.Logger;

public final class JPushInterface {
	/** Broadcast actions, as the manifest's receiver filter lists them. */
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	/** Extras: notification title, alert text and the JSON extras. */
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	/** True after init(Context) or onResume(Activity), until onPause(Activity). */
	public static boolean running;
	private static boolean stopped;

	public static void setDebugMode(boolean debug) {
		Logger.debugEnabled = debug;
	}

	public static void init(Context context) {
		ApplicationHolder.appContext = context.getApplicationContext();
		running = true;
	}

	/** Does here what init does. */
	public static void onResume(Activity activity) {
		init(activity);
	}

	public static void onPause(Activity activity) {
		running = false;
	}

	public static void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
		NotificationStyles.setStyle(builderId, builder);
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	public static boolean isPushStopped(Context context) {
		return stopped;
	}
}
