// Stand-in for the push SDK's receiver: a tapped notification is passed on to the app as "opened".
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		if (intent.getExtras() != null)
			opened.putExtras(intent.getExtras());
		opened.setPackage(context.getPackageName());
		context.sendBroadcast(opened);
	}
}
