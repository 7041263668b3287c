// Stand-in for the PagerAdapter of the Android support library, with the methods this app uses.
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
	public static final int POSITION_UNCHANGED = -1;
	public static final int POSITION_NONE = -2;

	ViewPager pager;

	public abstract int getCount();

	public abstract boolean isViewFromObject(View view, Object object);

	public Object instantiateItem(ViewGroup container, int position) {
		return instantiateItem((View) container, position);
	}

	/** The older form, which the ViewGroup form calls. */
	public Object instantiateItem(View container, int position) {
		throw new UnsupportedOperationException("instantiateItem");
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		destroyItem((View) container, position, object);
	}

	/** The older form, which the ViewGroup form calls. */
	public void destroyItem(View container, int position, Object object) {
		throw new UnsupportedOperationException("destroyItem");
	}

	public void startUpdate(View container) {
	}

	public void finishUpdate(View container) {
	}

	/** POSITION_UNCHANGED: the page keeps its position; POSITION_NONE: the page is gone. */
	public int getItemPosition(Object object) {
		return POSITION_UNCHANGED;
	}

	public void notifyDataSetChanged() {
		if (pager != null) {
			pager.dataSetChanged();
		}
	}

	public Parcelable saveState() {
		return null;
	}

	public void restoreState(Parcelable state, ClassLoader loader) {
	}
}
