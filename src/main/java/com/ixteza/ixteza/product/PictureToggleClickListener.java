package com.ixteza.ixteza.product;

import android.view.View;

/**
 * The more button: opens the popup menu under it.
 */
class PictureToggleClickListener implements View.OnClickListener {
	final PictureBrowseActivity activity;

	PictureToggleClickListener(PictureBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showMenu(v);
	}
}
