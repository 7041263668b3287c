/*
 * Handles JPush broadcasts by action: registration and custom-message actions are only logged, a
 * received notification has its title, alert and extras logged, and an opened notification
 * launches a detail screen chosen from its extras. Unknown actions are logged and ignored.
 */
package com.ixteza.ixteza.product;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "MyReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Falls back to an empty Bundle when the intent has no extras, so the helpers' getString
		// calls return null instead of failing on a null bundle.
		Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
		Log.d(TAG, "onReceive - " + intent.getAction());
		if (cn.jpush.android.api.JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			Log.d(TAG, "JPush用户注册成功");
			
		} else if (cn.jpush.android.api.JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "接受到推送下来的自定义消息");
			
		} else if (cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "接受到推送下来的通知");
			logNotification(context, bundle);
		} else if (cn.jpush.android.api.JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "用户点击打开了通知");
			openNotification(context, bundle);
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

	private void logNotification(Context context, Bundle bundle) {
		String title = bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_NOTIFICATION_TITLE);
		Log.d(TAG, " title -: " + title);
		String message = bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_ALERT);
		Log.d(TAG, "message -: " + message);
		String extras = bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA);
		Log.d(TAG, "extras -: " + extras);
	}

	private void openNotification(Context context, Bundle bundle) {
		String extras = bundle.getString(cn.jpush.android.api.JPushInterface.EXTRA_EXTRA);
		try {
			// Extras must be JSON with string fields id and type: {"id":"42","type":"2"} opens
			// PictureBrowseActivity with id "42", and type 1 opens ProjectContentActivity. Bad
			// JSON, a missing field or a non-numeric type throws and is caught below, so nothing
			// opens.
			JSONObject json = new JSONObject(extras);
			String id = json.getString("id");
			int type = Integer.parseInt(json.getString("type"));
			Intent mainIntent = new Intent();
			// NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP
			// brings an existing instance forward by clearing activities above it.
			mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (type == 1) {
				mainIntent.setClass(IxtezaApplication.appContext,
						ProjectContentActivity.class);
			} else if (type == 2) {
				mainIntent.setClass(IxtezaApplication.appContext,
						PictureBrowseActivity.class);
			}
			mainIntent.putExtra("id", id + "");
			// PictureBrowseActivity reads this flag to return to MainActivity on back.
			mainIntent.putExtra("jpush", true);
			context.startActivity(mainIntent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
