// Stand-in for the ActionBar of the ActionBarSherlock library: the abstract API that com.actionbarsherlock.internal.a.d (the library's ActionBarWrapper) implements.
package com.actionbarsherlock.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

/**
 * Declares the action bar API with no behaviour of its own: tabs and their listener, list
 * navigation, display options, title, icon, logo, custom views, backgrounds, show and hide, and
 * menu-visibility listeners. Unlike the library's ActionBar, it defines no navigation-mode or
 * display-option constants.
 */
public abstract class ActionBar {

	public interface OnMenuVisibilityListener {
		void onMenuVisibilityChanged(boolean isVisible);
	}

	public interface OnNavigationListener {
		boolean onNavigationItemSelected(int itemPosition, long itemId);
	}

	public interface TabListener {
		void onTabSelected(Tab tab, FragmentTransaction ft);

		void onTabUnselected(Tab tab, FragmentTransaction ft);

		void onTabReselected(Tab tab, FragmentTransaction ft);
	}

	public abstract static class Tab {
		public abstract int getPosition();

		public abstract Drawable getIcon();

		public abstract CharSequence getText();

		public abstract Tab setIcon(Drawable icon);

		public abstract Tab setIcon(int resId);

		public abstract Tab setText(CharSequence text);

		public abstract Tab setText(int resId);

		public abstract Tab setCustomView(View view);

		public abstract Tab setCustomView(int layoutResId);

		public abstract View getCustomView();

		public abstract Tab setTag(Object obj);

		public abstract Object getTag();

		public abstract Tab setTabListener(TabListener listener);

		public abstract void select();

		public abstract Tab setContentDescription(int resId);

		public abstract Tab setContentDescription(CharSequence contentDesc);

		public abstract CharSequence getContentDescription();
	}

	public static class LayoutParams extends ViewGroup.MarginLayoutParams {
		public int gravity;

		/**
		 * The gravity field stays 0 here, unlike the library's constructor, which sets it to
		 * vertical centre and left.
		 */
		public LayoutParams(int width, int height) {
			super(width, height);
		}
	}

	public abstract void setHomeButtonEnabled(boolean enabled);

	public abstract Context getThemedContext();

	public abstract void setCustomView(View view);

	public abstract void setCustomView(View view, LayoutParams layoutParams);

	public abstract void setCustomView(int resId);

	public abstract void setIcon(int resId);

	public abstract void setIcon(Drawable icon);

	public abstract void setLogo(int resId);

	public abstract void setLogo(Drawable logo);

	public abstract void setListNavigationCallbacks(SpinnerAdapter adapter, OnNavigationListener callback);

	public abstract void setSelectedNavigationItem(int position);

	public abstract int getSelectedNavigationIndex();

	public abstract int getNavigationItemCount();

	public abstract void setTitle(CharSequence title);

	public abstract void setTitle(int resId);

	public abstract void setSubtitle(CharSequence subtitle);

	public abstract void setSubtitle(int resId);

	public abstract void setDisplayOptions(int options);

	public abstract void setDisplayOptions(int options, int mask);

	public abstract void setDisplayUseLogoEnabled(boolean useLogo);

	public abstract void setDisplayShowHomeEnabled(boolean showHome);

	public abstract void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);

	public abstract void setDisplayShowTitleEnabled(boolean showTitle);

	public abstract void setDisplayShowCustomEnabled(boolean showCustom);

	public abstract void setBackgroundDrawable(Drawable background);

	public abstract void setStackedBackgroundDrawable(Drawable background);

	public abstract void setSplitBackgroundDrawable(Drawable background);

	public abstract View getCustomView();

	public abstract CharSequence getTitle();

	public abstract CharSequence getSubtitle();

	public abstract int getNavigationMode();

	public abstract void setNavigationMode(int mode);

	public abstract int getDisplayOptions();

	public abstract Tab newTab();

	public abstract void addTab(Tab tab);

	public abstract void addTab(Tab tab, boolean setSelected);

	public abstract void addTab(Tab tab, int position);

	public abstract void addTab(Tab tab, int position, boolean setSelected);

	public abstract void removeTab(Tab tab);

	public abstract void removeTabAt(int position);

	public abstract void removeAllTabs();

	public abstract void selectTab(Tab tab);

	public abstract Tab getSelectedTab();

	public abstract Tab getTabAt(int index);

	public abstract int getTabCount();

	public abstract int getHeight();

	public abstract void show();

	public abstract void hide();

	public abstract boolean isShowing();

	public abstract void addOnMenuVisibilityListener(OnMenuVisibilityListener listener);

	public abstract void removeOnMenuVisibilityListener(OnMenuVisibilityListener listener);
}
