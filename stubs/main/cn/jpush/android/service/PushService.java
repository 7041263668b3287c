// Stand-in for the push SDK's service, with the one member NotificationUtil reads.
package cn.jpush.android.service;

import android.os.Looper;

public final class PushService {
	public static final long mainThreadId = Looper.getMainLooper().getThread().getId();
}
