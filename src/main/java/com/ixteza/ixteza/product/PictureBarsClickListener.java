package com.ixteza.ixteza.product;

import android.view.View;

/**
 * Tapping a picture slides the title bar and the caption out, or back in.
 */
class PictureBarsClickListener implements View.OnClickListener {

	PictureBarsClickListener(PictureBrowseActivity.ImagePagerAdapter adapter) {
	}

	@Override
	public void onClick(View v) {
		// The pictures are built with the activity as their context.
		PictureBrowseActivity activity = (PictureBrowseActivity) v.getContext();
		if (activity.introVisibleFlag) {
			activity.titleBar.startAnimation(activity.slideOutToTop);
			activity.titleBar.setVisibility(View.GONE);
			activity.introLayout.startAnimation(activity.slideOutToBottom);
			activity.introLayout.setVisibility(View.GONE);
		} else {
			activity.titleBar.setVisibility(View.VISIBLE);
			activity.titleBar.startAnimation(activity.slideInFromTop);
			activity.introLayout.setVisibility(View.VISIBLE);
			activity.introLayout.startAnimation(activity.slideInFromBottom);
		}
		activity.introVisibleFlag = !activity.introVisibleFlag;
	}
}
