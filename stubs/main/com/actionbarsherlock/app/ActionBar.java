// Stand-in for the ActionBar of the ActionBarSherlock library, with the obfuscated names that com.actionbarsherlock.internal.a.d implements.
package com.actionbarsherlock.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ac;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

public abstract class ActionBar {

	/** OnMenuVisibilityListener */
	public interface a_2 {
		void a(boolean isVisible);
	}

	/** OnNavigationListener */
	public interface b {
		boolean a(int itemPosition, long itemId);
	}

	/** TabListener: selected, unselected, reselected */
	public interface d {
		void a(c tab, ac transaction);

		void b(c tab, ac transaction);

		void c(c tab, ac transaction);
	}

	/** Tab */
	public abstract static class c {
		/** getPosition */
		public abstract int a();

		/** getIcon */
		public abstract Drawable b();

		/** getText */
		public abstract CharSequence c();

		/** setIcon */
		public abstract c a(Drawable icon);

		/** setIcon */
		public abstract c a(int resId);

		/** setText */
		public abstract c a(CharSequence text);

		/** setText */
		public abstract c b(int resId);

		/** setCustomView */
		public abstract c a(View view);

		/** setCustomView */
		public abstract c c(int layoutResId);

		/** getCustomView */
		public abstract View d();

		/** setTag */
		public abstract c a(Object obj);

		/** getTag */
		public abstract Object e();

		/** setTabListener */
		public abstract c a(d listener);

		/** select */
		public abstract void f();

		/** setContentDescription */
		public abstract c d(int resId);

		/** setContentDescription */
		public abstract c b(CharSequence contentDesc);

		/** getContentDescription */
		public abstract CharSequence g();
	}

	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		/** gravity */
		public int a;

		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	/** setHomeButtonEnabled */
	public abstract void f(boolean enabled);

	/** getThemedContext */
	public abstract Context p();

	/** setCustomView */
	public abstract void a(View view);

	/** setCustomView */
	public abstract void a(View view, LayoutParams layoutParams);

	/** setCustomView */
	public abstract void a(int resId);

	/** setIcon */
	public abstract void b(int resId);

	/** setIcon */
	public abstract void a(Drawable icon);

	/** setLogo */
	public abstract void c(int resId);

	/** setLogo */
	public abstract void b(Drawable logo);

	/** setListNavigationCallbacks */
	public abstract void a(SpinnerAdapter adapter, b callback);

	/** setSelectedNavigationItem */
	public abstract void d(int position);

	/** getSelectedNavigationIndex */
	public abstract int a();

	/** getNavigationItemCount */
	public abstract int b();

	/** setTitle */
	public abstract void a(CharSequence title);

	/** setTitle */
	public abstract void e(int resId);

	/** setSubtitle */
	public abstract void b(CharSequence subtitle);

	/** setSubtitle */
	public abstract void f(int resId);

	/** setDisplayOptions */
	public abstract void g(int options);

	/** setDisplayOptions */
	public abstract void a(int options, int mask);

	/** setDisplayUseLogoEnabled */
	public abstract void a(boolean useLogo);

	/** setDisplayShowHomeEnabled */
	public abstract void b(boolean showHome);

	/** setDisplayHomeAsUpEnabled */
	public abstract void c(boolean showHomeAsUp);

	/** setDisplayShowTitleEnabled */
	public abstract void d(boolean showTitle);

	/** setDisplayShowCustomEnabled */
	public abstract void e(boolean showCustom);

	/** setBackgroundDrawable */
	public abstract void c(Drawable background);

	/** setStackedBackgroundDrawable */
	public abstract void d(Drawable background);

	/** setSplitBackgroundDrawable */
	public abstract void e(Drawable background);

	/** getCustomView */
	public abstract View c();

	/** getTitle */
	public abstract CharSequence d();

	/** getSubtitle */
	public abstract CharSequence e();

	/** getNavigationMode */
	public abstract int f();

	/** setNavigationMode */
	public abstract void h(int mode);

	/** getDisplayOptions */
	public abstract int g();

	/** newTab */
	public abstract c h();

	/** addTab */
	public abstract void a(c tab);

	/** addTab */
	public abstract void a(c tab, boolean setSelected);

	/** addTab */
	public abstract void a(c tab, int position);

	/** addTab */
	public abstract void a(c tab, int position, boolean setSelected);

	/** removeTab */
	public abstract void b(c tab);

	/** removeTabAt */
	public abstract void i(int position);

	/** removeAllTabs */
	public abstract void i();

	/** selectTab */
	public abstract void c(c tab);

	/** getSelectedTab */
	public abstract c j();

	/** getTabAt */
	public abstract c j(int index);

	/** getTabCount */
	public abstract int k();

	/** getHeight */
	public abstract int l();

	/** show */
	public abstract void m();

	/** hide */
	public abstract void n();

	/** isShowing */
	public abstract boolean o();

	/** addOnMenuVisibilityListener */
	public abstract void a(a_2 listener);

	/** removeOnMenuVisibilityListener */
	public abstract void b(a_2 listener);
}
