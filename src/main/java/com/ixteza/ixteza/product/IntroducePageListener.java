/*
 * Keeps the page indicator dots in step with the ViewPager, highlighting only the selected page's
 * dot.
 */
package com.ixteza.ixteza.product;

import android.support.v4.view.ViewPager;

class IntroducePageListener implements ViewPager.OnPageChangeListener {
	final IntroduceActivity activity;
	IntroducePageListener(IntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// position must be a valid index into dots; with three dots and position 1, dots[1] gets
		// dot_focus, and dots[0] and dots[2] get dot_default.
		for (int i = 0; i < activity.dots.length; i++) {
			activity.dots[position].setBackgroundResource(R.drawable.dot_focus);
			if (position != i) {
				activity.dots[i]
						.setBackgroundResource(R.drawable.dot_default);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
