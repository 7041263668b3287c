// Stand-in for the push SDK's service helper; there is no push server, so reports are logged.
package cn.jpush.android.service;

import android.content.Context;
import android.util.Log;

public final class ServiceHelper {
	public static void reportAction(String messageId, int action, Context context) {
		Log.i("JPush", "report " + action + " for message " + messageId);
	}
}
