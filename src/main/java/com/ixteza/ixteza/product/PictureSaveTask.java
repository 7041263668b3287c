package com.ixteza.ixteza.product;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Downloads the picture on the current page and saves it as a JPEG; saveResultHandler gets 1 when it
 * was saved and 0 when it failed.
 */
class PictureSaveTask implements Runnable {
	final PictureBrowseActivity activity;

	PictureSaveTask(PictureBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			activity.imageUrl = activity.article.getTags().get(activity.browseIndex).getValue();
			byte[] data = activity.downloadBytes(activity.imageUrl);
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			activity.currentBitmap = bitmap;
			activity.saveBitmap(bitmap, System.currentTimeMillis() + ".jpg");
			activity.saveResultHandler.sendEmptyMessage(1);
		} catch (Exception e) {
			e.printStackTrace();
			activity.saveResultHandler.sendEmptyMessage(0);
		}
	}
}
