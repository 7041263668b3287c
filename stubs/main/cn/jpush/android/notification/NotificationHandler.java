// Stand-in for the push SDK's handler that posts a notification once its icon is downloaded.
package cn.jpush.android.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class NotificationHandler extends Handler {
	private final Notification notification;
	private final NotificationManager manager;

	public NotificationHandler(Looper looper, Notification notification, NotificationManager manager) {
		super(looper);
		this.notification = notification;
		this.manager = manager;
	}

	/** what is the notification id, obj the downloaded icon's path (null when the download failed). */
	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null) {
			Bitmap icon = BitmapFactory.decodeFile((String) msg.obj);
			if (icon != null)
				notification.largeIcon = icon;
		}
		manager.notify(msg.what, notification);
	}
}
