// Stand-in for the push SDK's BasicPushNotificationBuilder, with the fields this app sets.
package cn.jpush.android.api;

import android.app.Notification;
import android.content.Context;

import cn.jpush.android.notification.NotificationStyle;

import java.util.Map;

public class BasicPushNotificationBuilder implements NotificationStyle {
	/** Notification defaults, flags and small icon. */
	public int notificationDefaults;
	public int notificationFlags;
	public int statusBarDrawable;
	private final Context context;

	public BasicPushNotificationBuilder(Context context) {
		this.context = context;
		statusBarDrawable = context.getApplicationInfo().icon;
	}

	@Override
	public String getName() {
		return "basic";
	}

	@Override
	public Notification buildNotification(String content, Map<String, String> extras) {
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(statusBarDrawable)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(content)
				.setTicker(content)
				.setWhen(System.currentTimeMillis())
				.build();
		notification.defaults = notificationDefaults;
		notification.flags |= notificationFlags;
		return notification;
	}
}
