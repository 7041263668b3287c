/*
 * Sends a tap on the back control to the activity's onBackPressed, so it acts like the back key.
 */
package com.ixteza.ixteza.product;

import android.view.View;

class PictureBackClickListener implements View.OnClickListener {
	final PictureBrowseActivity activity;

	PictureBackClickListener(PictureBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
