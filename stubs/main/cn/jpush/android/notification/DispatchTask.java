// Stand-in for the push SDK's task that dispatches a notification off the main thread.
package cn.jpush.android.notification;

import android.content.Context;

import cn.jpush.android.data.PushMessage;

public class DispatchTask implements Runnable {
	private final Context context;
	private final PushMessage message;

	public DispatchTask(Context context, PushMessage message) {
		this.context = context;
		this.message = message;
	}

	@Override
	public void run() {
		NotificationUtil.dispatchNotification(context, message);
	}
}
