/*
 * Runs handleMessage on the looper of the thread that created it, so a worker can report through
 * sendEmptyMessage while the toast appears on that thread.
 */
package com.ixteza.ixteza.product;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Tells the result of PictureSaveTask: 1 saved, anything else failed.
 */
class PictureToastHandler extends Handler {
	final PictureBrowseActivity activity;

	PictureToastHandler(PictureBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(activity, msg.what == 1 ? "图片保存成功" : "图片保存失败",
				Toast.LENGTH_SHORT).show();
	}
}
