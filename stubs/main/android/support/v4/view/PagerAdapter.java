// Stand-in for the PagerAdapter of the Android support library, with the names this app calls.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
	/** getItemPosition: the page keeps its position */
	public static final int POSITION_UNCHANGED = -1;
	/** getItemPosition: the page is gone */
	public static final int POSITION_NONE = -2;

	ViewPager pager;

	/** getCount */
	public abstract int b();

	/** isViewFromObject */
	public abstract boolean a(View view, Object object);

	/** instantiateItem */
	public Object a(ViewGroup container, int position) {
		return a((View) container, position);
	}

	/** instantiateItem */
	public Object a(View container, int position) {
		throw new UnsupportedOperationException("instantiateItem");
	}

	/** destroyItem */
	public void a(ViewGroup container, int position, Object object) {
		a((View) container, position, object);
	}

	/** destroyItem */
	public void a(View container, int position, Object object) {
		throw new UnsupportedOperationException("destroyItem");
	}

	/** startUpdate */
	public void a(View container) {
	}

	/** finishUpdate */
	public void b(View container) {
	}

	/** getItemPosition */
	public int a(Object object) {
		return POSITION_UNCHANGED;
	}

	/** notifyDataSetChanged */
	public void c() {
		if (pager != null) {
			pager.dataSetChanged();
		}
	}
}
