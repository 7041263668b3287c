// Stand-in for the push SDK's Android helper, with the calls NotificationUtil makes.
package cn.jpush.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import cn.jpush.android.data.NotificationMessage;
import cn.jpush.android.data.PushMessage;

import java.util.Calendar;

public final class AndroidUtils {
	/** Silent hours, read from the push preferences "silence_start" and "silence_end" (0-23). */
	public static boolean isSilenceTime(Context context) {
		int start = PreferenceReader.getInt(context, "silence_start", -1);
		int end = PreferenceReader.getInt(context, "silence_end", -1);
		if (start < 0 || end < 0)
			return false;
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		return start <= end ? hour >= start && hour < end : hour >= start || hour < end;
	}

	/** Whether the app's manifest declares the receiver class. */
	public static boolean hasReceiver(Context context, String className) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_RECEIVERS);
			if (info.receivers != null)
				for (ActivityInfo receiver : info.receivers)
					if (receiver.name.equals(className))
						return true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return false;
	}

	/** The rich page for a rich message, else the target app's launch screen. */
	public static Intent getActivityIntent(Context context, PushMessage message, boolean clearTop) {
		Intent intent = null;
		if (message.isRichPush()) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((NotificationMessage) message).richUrl));
		} else {
			String pkg = StringUtils.isEmpty(message.targetPackage) ? context.getPackageName()
					: message.targetPackage;
			intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
			if (intent == null)
				intent = new Intent();
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | (clearTop ? Intent.FLAG_ACTIVITY_CLEAR_TOP : 0));
		return intent;
	}
}
