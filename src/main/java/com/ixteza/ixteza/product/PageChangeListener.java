/*
 * Keeps PictureBrowseActivity's caption and counter in step with the pager. On each page selection
 * it records the index, renders that tag's name as HTML in the web view, and updates the "n/total"
 * label.
 */
package com.ixteza.ixteza.product;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener{
	
	final PictureBrowseActivity activity;

	PageChangeListener(PictureBrowseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int index) {
		activity.browseIndex = index;
		// The tag at the selected index must exist, so the pager can have no more pages than the
		// article has tags.
		String contentHtml = "<html><body style='background-color:#313131;color:#cccccc;'>"
				+ activity.article.getTags().get(activity.browseIndex)
						.getName() + "</body></html>";

		activity.webView.loadDataWithBaseURL(null, contentHtml, "text/html",
				"utf-8", null);
		// Index 0 of 5 tags shows "1/5".
		activity.pageIndexView.setText(index + 1 + "/"
				+ activity.article.getTags().size());

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

}
