/*
 * Puts the count carried in Message.what into commentCountView; a what of 5 shows "5", while 0
 * leaves the view unchanged.
 */
package com.ixteza.ixteza.product;

import android.os.Handler;
import android.os.Message;

class PictureBrowseHandler extends Handler {
	final PictureBrowseActivity activity;

	PictureBrowseHandler(PictureBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what != 0) {
			activity.commentCountView.setText("" + msg.what);
		}
	}
}
