// Stand-in for the push SDK's basic notification builder, with the fields this app sets.
package cn.jpush.android.b;

import android.app.Notification;
import android.content.Context;

import cn.jpush.android.notification.NotificationStyle;

import java.util.Map;

public class a_2 implements NotificationStyle {
	/** Notification defaults, flags and small icon. */
	public int a;
	public int b;
	public int c;
	private final Context context;

	public a_2(Context context) {
		this.context = context;
		c = context.getApplicationInfo().icon;
	}

	@Override
	public String getName() {
		return "basic";
	}

	@Override
	public Notification buildNotification(String content, Map<String, String> extras) {
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(c)
				.setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
				.setContentText(content)
				.setTicker(content)
				.setWhen(System.currentTimeMillis())
				.build();
		notification.defaults = a;
		notification.flags |= b;
		return notification;
	}
}
