// Stand-in for the FragmentPagerAdapter of the Android support library: each page is a fragment added to the pager.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;

public abstract class FragmentPagerAdapter extends PagerAdapter {
	private final FragmentManager manager;
	private FragmentTransaction pending;

	public FragmentPagerAdapter(FragmentManager manager) {
		this.manager = manager;
	}

	/** The fragment shown at the position. */
	public abstract Fragment getItem(int position);

	@Override
	public Object instantiateItem(View container, int position) {
		Fragment fragment = getItem(position);
		transaction().add(container.getId(), fragment);
		return fragment;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		transaction().platform.remove((Fragment) object);
	}

	@Override
	public void finishUpdate(View container) {
		if (pending != null) {
			pending.platform.commitNowAllowingStateLoss();
			pending = null;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}

	private FragmentTransaction transaction() {
		if (pending == null) {
			pending = manager.beginTransaction();
		}
		return pending;
	}
}
