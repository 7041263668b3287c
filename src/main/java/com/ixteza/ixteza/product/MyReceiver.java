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
		Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
		Log.d(TAG, "onReceive - " + intent.getAction());
		if (cn.jpush.android.b.f.a.equals(intent.getAction())) {
			Log.d(TAG, "JPush用户注册成功");
			
		} else if (cn.jpush.android.b.f.e.equals(intent.getAction())) {
			Log.d(TAG, "接受到推送下来的自定义消息");
			
		} else if (cn.jpush.android.b.f.f.equals(intent.getAction())) {
			Log.d(TAG, "接受到推送下来的通知");
			logNotification(context, bundle);
		} else if (cn.jpush.android.b.f.g.equals(intent.getAction())) {
			Log.d(TAG, "用户点击打开了通知");
			openNotification(context, bundle);
		} else {
			Log.d(TAG, "Unhandled intent - " + intent.getAction());
		}
	}

	private void logNotification(Context context, Bundle bundle) {
		String message = bundle.getString(cn.jpush.android.b.f.n_2);
		Log.d(TAG, " title -: " + message);
		String message1 = bundle.getString(cn.jpush.android.b.f.p_2);
		Log.d(TAG, "message -: " + message1);
		String message2 = bundle.getString(cn.jpush.android.b.f.t);
		Log.d(TAG, "extras -: " + message2);
	}

	private void openNotification(Context context, Bundle bundle) {
		String extras = bundle.getString(cn.jpush.android.b.f.t);
		try {
			JSONObject json = new JSONObject(extras);
			String id = json.getString("id");
			int type = Integer.parseInt(json.getString("type"));
			Intent mainIntent = new Intent();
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
			mainIntent.putExtra("jpush", true);
			context.startActivity(mainIntent);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
