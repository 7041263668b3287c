// Stand-in for the push SDK's download callback: hands the downloaded icon to the notification handler.
package cn.jpush.android.notification;

import android.os.Handler;

import cn.jpush.android.data.PushMessage;

public class DownloadCallback {
	private final Handler handler;
	private final int notificationId;
	private final PushMessage message;

	public DownloadCallback(Handler handler, int notificationId, PushMessage message) {
		this.handler = handler;
		this.notificationId = notificationId;
		this.message = message;
	}

	/** path is the saved file, or null when the download failed. */
	public void onFinished(String path) {
		message.largeIconPath = path;
		handler.obtainMessage(notificationId, path).sendToTarget();
	}
}
