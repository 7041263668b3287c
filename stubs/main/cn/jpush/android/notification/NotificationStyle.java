// Stand-in for the push SDK's notification style: builds the notification for a message.
package cn.jpush.android.notification;

import android.app.Notification;

import java.util.Map;

public interface NotificationStyle {
	String getName();

	Notification buildNotification(String content, Map<String, String> extras);
}
