// Stand-in for the push SDK's registry of notification styles by builder id.
package cn.jpush.android.notification;

import cn.jpush.android.ApplicationHolder;
import cn.jpush.android.api.BasicPushNotificationBuilder;

import java.util.HashMap;
import java.util.Map;

public final class NotificationStyles {
	private static final Map<Integer, NotificationStyle> styles = new HashMap<Integer, NotificationStyle>();

	public static void setStyle(int builderId, NotificationStyle style) {
		styles.put(builderId, style);
	}

	/** The style set for the id, or a basic one with the app's icon. */
	public static NotificationStyle getStyle(int builderId) {
		NotificationStyle style = styles.get(builderId);
		return style != null ? style : new BasicPushNotificationBuilder(ApplicationHolder.appContext);
	}

	public static boolean isCustomStyle(int builderId) {
		return styles.containsKey(builderId);
	}
}
