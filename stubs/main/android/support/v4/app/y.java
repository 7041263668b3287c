// Stand-in for the FragmentPagerAdapter of the Android support library (obfuscated as y): each page is a fragment added to the pager.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;

public abstract class y extends PagerAdapter {
	private final q manager;
	private FragmentTransaction pending;

	public y(q manager) {
		this.manager = manager;
	}

	/** getItem: the fragment shown at the position */
	public abstract Fragment a(int position);

	@Override
	public Object a(View container, int position) {
		Fragment fragment = a(position);
		transaction().a(container.getId(), fragment);
		return fragment;
	}

	@Override
	public void a(View container, int position, Object object) {
		transaction().platform.remove((Fragment) object);
	}

	@Override
	public void b(View container) {
		if (pending != null) {
			pending.platform.commitNowAllowingStateLoss();
			pending = null;
		}
	}

	@Override
	public boolean a(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}

	private FragmentTransaction transaction() {
		if (pending == null) {
			pending = manager.a();
		}
		return pending;
	}
}
