package com.ixteza.ixteza.product;

import android.view.View;

/**
 * The reload button of the error layout: hides it and loads the article again.
 */
class PictureRetryClickListener implements View.OnClickListener {
	final PictureBrowseActivity activity;

	PictureRetryClickListener(PictureBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.errorLayout.setVisibility(View.GONE);
		activity.loadArticle();
	}
}
