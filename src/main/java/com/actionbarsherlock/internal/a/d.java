/*
 * Adapts the platform's native action bar to the compatibility ActionBar API by passing nearly
 * every call to the bar obtained from the activity. It bridges three callback paths. Menu
 * visibility events fan out to a set of registered listeners, list navigation goes to one stored
 * listener, and each native tab is wrapped in a TabWrapper that tags the native tab with itself so
 * lookups can map back. Tab listeners get support-library fragment transactions instead of the
 * framework's: the unselect callback opens one, and the following select callback reuses, commits
 * and clears it through the shared mFragmentTransaction field. The home button's enabled state
 * follows the home-as-up display flag.
 */
package com.actionbarsherlock.internal.a;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.SpinnerAdapter;

import com.actionbarsherlock.app.ActionBar;

import java.util.HashSet;
import java.util.Set;

/**
 * Implements both native listener interfaces so this object can register itself with the native
 * bar and pass events on to compatibility listeners.
 */
public class d extends ActionBar implements android.app.ActionBar.OnMenuVisibilityListener, android.app.ActionBar.OnNavigationListener {
	private final android.app.ActionBar mActionBar;
	private final Activity mActivity;
	/**
	 * A HashSet, so adding the same listener twice keeps one entry, and the order in which
	 * listeners are notified is not defined.
	 */
	private Set<ActionBar.OnMenuVisibilityListener> mMenuVisibilityListeners  = new HashSet<ActionBar.OnMenuVisibilityListener>(1);
	private ActionBar.OnNavigationListener mNavigationListener;
	/**
	 * Carries a transaction from onTabUnselected to the onTabSelected call that follows it; null
	 * whenever no such hand-off is pending.
	 */
	private android.support.v4.app.FragmentTransaction mFragmentTransaction;
	
	public d(Activity activity) {
		mActivity = activity;
		mActionBar = activity.getActionBar();
		if (mActionBar != null) {
			// Registered once here; onMenuVisibilityChanged then relays each native event to every
			// listener in mMenuVisibilityListeners.
			mActionBar.addOnMenuVisibilityListener(this);
			// the home button follows the home-as-up display flag
			mActionBar.setHomeButtonEnabled((mActionBar.getDisplayOptions() & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
		}
	}

	@Override
	public void setHomeButtonEnabled(boolean enabled) {
		mActionBar.setHomeButtonEnabled(enabled);
	}

	@Override
	public Context getThemedContext() {
		return mActionBar.getThemedContext();
	}

	@Override
	public void setCustomView(View view) { 
		mActionBar.setCustomView(view);
	}

	@Override
	public void setCustomView(View view, ActionBar.LayoutParams layoutParams) { 
		// The framework params are built from layoutParams, then gravity and the four margins are
		// assigned explicitly so they reach the native bar whatever the copy constructor carries
		// over.
		android.app.ActionBar.LayoutParams overrideJbMr2Params = new android.app.ActionBar.LayoutParams(layoutParams);
		overrideJbMr2Params.gravity = layoutParams.gravity;
		overrideJbMr2Params.bottomMargin = layoutParams.bottomMargin;
		overrideJbMr2Params.topMargin = layoutParams.topMargin;
		overrideJbMr2Params.leftMargin = layoutParams.leftMargin;
		overrideJbMr2Params.rightMargin = layoutParams.rightMargin;
		mActionBar.setCustomView(view, overrideJbMr2Params);
	}

	@Override
	public void setCustomView(int resId) { 
		mActionBar.setCustomView(resId);
	}

	@Override
	public void setIcon(int resId) { 
		mActionBar.setIcon(resId);
	}

	@Override
	public void setIcon(Drawable icon) {
		mActionBar.setIcon(icon);
	}

	@Override
	public void setLogo(int resId) {
		mActionBar.setLogo(resId);
	}

	@Override
	public void setLogo(Drawable logo) {
		mActionBar.setLogo(logo);
	}

	@Override
	public void setListNavigationCallbacks(SpinnerAdapter adapter, ActionBar.OnNavigationListener callback) {
		// The stored callback is what onNavigationItemSelected forwards to; this object is handed
		// to the native bar only when a callback is given, so passing null unregisters navigation
		// callbacks on the native side.
		mNavigationListener = callback;
		mActionBar.setListNavigationCallbacks(adapter, callback == null ? null : this);
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		return mNavigationListener.onNavigationItemSelected(itemPosition, itemId);
	}

	@Override
	public void setSelectedNavigationItem(int position) { 
		mActionBar.setSelectedNavigationItem(position);
	}

	@Override
	public int getSelectedNavigationIndex() {
		return mActionBar.getSelectedNavigationIndex();
	}

	@Override
	public int getNavigationItemCount() {
		return mActionBar.getNavigationItemCount();
	}

	@Override
	public void setTitle(CharSequence title) { 
		mActionBar.setTitle(title);
	}

	@Override
	public void setTitle(int resId) { 
		mActionBar.setTitle(resId);
	}

	@Override
	public void setSubtitle(CharSequence subtitle) { 
		mActionBar.setSubtitle(subtitle);
	}

	@Override
	public void setSubtitle(int resId) { 
		mActionBar.setSubtitle(resId);
	}

	@Override
	public void setDisplayOptions(int options) {
		mActionBar.setDisplayOptions(options);
		// The home button is enabled only while DISPLAY_HOME_AS_UP is set in options, so options
		// without that bit also disable the button.
		mActionBar.setHomeButtonEnabled((options & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
	}

	@Override
	public void setDisplayOptions(int options, int mask) {
		mActionBar.setDisplayOptions(options, mask);
		// The home button changes only when the mask covers the home-as-up bit; for example, mask
		// = DISPLAY_HOME_AS_UP with options = 0 clears the flag and disables the button, while a
		// mask without that bit leaves the button as it was.
		if ((mask & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0)
			mActionBar.setHomeButtonEnabled((options & android.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
	}

	@Override
	public void setDisplayUseLogoEnabled(boolean useLogo) {
		mActionBar.setDisplayUseLogoEnabled(useLogo);
	}

	@Override
	public void setDisplayShowHomeEnabled(boolean showHome) {
		mActionBar.setDisplayShowHomeEnabled(showHome);
	}

	@Override
	public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
		mActionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	@Override
	public void setDisplayShowTitleEnabled(boolean showTitle) {
		mActionBar.setDisplayShowTitleEnabled(showTitle);
	}

	@Override
	public void setDisplayShowCustomEnabled(boolean showCustom) {
		mActionBar.setDisplayShowCustomEnabled(showCustom);
	}

	@Override
	public void setBackgroundDrawable(Drawable background) {
		mActionBar.setBackgroundDrawable(background);
	}

	@Override
	public void setStackedBackgroundDrawable(Drawable background) {
		mActionBar.setStackedBackgroundDrawable(background);
	}

	@Override
	public void setSplitBackgroundDrawable(Drawable background) {
		mActionBar.setSplitBackgroundDrawable(background);
	}

	@Override
	public View getCustomView() {
		return mActionBar.getCustomView();
	}

	@Override
	public CharSequence getTitle() {
		return mActionBar.getTitle();
	}

	@Override
	public CharSequence getSubtitle() {
		return mActionBar.getSubtitle();
	}

	@Override
	public int getNavigationMode() {
		return mActionBar.getNavigationMode();
	}

	@Override
	public void setNavigationMode(int mode) { 
		mActionBar.setNavigationMode(mode);
	}

	@Override
	public int getDisplayOptions() {
		return mActionBar.getDisplayOptions();
	}

	@Override
	public ActionBar.Tab newTab() {
		// Wrapping the native tab also makes the wrapper that tab's tag, which getSelectedTab and
		// getTabAt depend on to map back.
		return new TabWrapper(mActionBar.newTab());
	}

	@Override
	public void addTab(ActionBar.Tab tab) { 
		// The tab must come from newTab; any other ActionBar.Tab fails this cast with a
		// ClassCastException.
		mActionBar.addTab(((TabWrapper)tab).mNativeTab);
	}

	@Override
	public void addTab(ActionBar.Tab tab, boolean setSelected) {
		mActionBar.addTab(((TabWrapper)tab).mNativeTab, setSelected);
	}

	@Override
	public void addTab(ActionBar.Tab tab, int position) { 
		mActionBar.addTab(((TabWrapper)tab).mNativeTab, position);
	}

	@Override
	public void addTab(ActionBar.Tab tab, int position, boolean setSelected) {
		mActionBar.addTab(((TabWrapper)tab).mNativeTab, position, setSelected);
	}

	@Override
	public void removeTab(ActionBar.Tab tab) {
		mActionBar.removeTab(((TabWrapper)tab).mNativeTab);
	}

	@Override
	public void removeTabAt(int position) { 
		mActionBar.removeTabAt(position);
	}

	@Override
	public void removeAllTabs() { 
		mActionBar.removeAllTabs();
	}

	@Override
	public void selectTab(ActionBar.Tab tab) {
		mActionBar.selectTab(((TabWrapper)tab).mNativeTab);
	}

	@Override
	public ActionBar.Tab getSelectedTab() {
		android.app.ActionBar.Tab tab = mActionBar.getSelectedTab();
		// The native tag is the TabWrapper set in its constructor; null is returned when no tab is
		// selected.
		return tab != null ? (ActionBar.Tab)tab.getTag() : null;
	}

	@Override
	public ActionBar.Tab getTabAt(int index) {
		android.app.ActionBar.Tab tab = mActionBar.getTabAt(index);
		return tab != null ? (ActionBar.Tab)tab.getTag() : null;
	}

	@Override
	public int getTabCount() {
		return mActionBar.getTabCount();
	}

	@Override
	public int getHeight() {
		return mActionBar.getHeight();
	}

	@Override
	public void show() {
		mActionBar.show();
	}

	@Override
	public void hide() {
		mActionBar.hide();
	}

	@Override
	public boolean isShowing() {
		return mActionBar.isShowing();
	}

	@Override
	public void addOnMenuVisibilityListener(ActionBar.OnMenuVisibilityListener listener) { 
		mMenuVisibilityListeners.add(listener);
	}

	@Override
	public void removeOnMenuVisibilityListener(ActionBar.OnMenuVisibilityListener listener) { 
		mMenuVisibilityListeners.remove(listener);
	}

	@Override
	public void onMenuVisibilityChanged(boolean isVisible) {
		// Runs on each native menu visibility change and calls every registered listener with the
		// same flag.
		for (ActionBar.OnMenuVisibilityListener listener : mMenuVisibilityListeners) {
			listener.onMenuVisibilityChanged(isVisible);
		}
	}
	
	/**
	 * Owns one native tab and acts as its native listener, turning framework tab callbacks into
	 * compatibility callbacks that get support transactions.
	 */
	public class TabWrapper extends ActionBar.Tab implements android.app.ActionBar.TabListener {
		/**
		 * The caller's tag is kept here rather than on the native tab, whose tag must stay this
		 * wrapper for the reverse lookup in getSelectedTab and getTabAt.
		 */
		private Object mTag;
		private ActionBar.TabListener mListener;
		final android.app.ActionBar.Tab mNativeTab;
		
		public TabWrapper(android.app.ActionBar.Tab frameworkTab) {
			mNativeTab = frameworkTab;
			mNativeTab.setTag(this);
		}
		
		@Override
		public int getPosition() {
			return mNativeTab.getPosition();
		}

		@Override
		public Drawable getIcon() {
			return mNativeTab.getIcon();
		}

		@Override
		public CharSequence getText() {
			return mNativeTab.getText();
		}

		@Override
		public ActionBar.Tab setIcon(Drawable icon) {
			mNativeTab.setIcon(icon);
			return this;
		}

		@Override
		public ActionBar.Tab setIcon(int resId) {
			mNativeTab.setIcon(resId);
			return this;
		}

		@Override
		public ActionBar.Tab setText(CharSequence text) {
			mNativeTab.setText(text);
			return this;
		}

		@Override
		public ActionBar.Tab setText(int resId) {
			mNativeTab.setText(resId);
			return this;
		}

		@Override
		public ActionBar.Tab setCustomView(View view) {
			mNativeTab.setCustomView(view);
			return this;
		}

		@Override
		public ActionBar.Tab setCustomView(int layoutResId) {
			mNativeTab.setCustomView(layoutResId);
			return this;
		}

		@Override
		public View getCustomView() {
			return mNativeTab.getCustomView();
		}

		@Override
		public ActionBar.Tab setTag(Object obj) {
			mTag = obj;
			return this;
		}

		@Override
		public Object getTag() {
			return mTag;
		}

		@Override
		public ActionBar.Tab setTabListener(ActionBar.TabListener listener) {
			// The wrapper registers as the native listener only when a listener is given; null
			// clears the native listener so no callbacks arrive.
			mNativeTab.setTabListener(listener != null ? this : null);
			mListener = listener;
			return this;
		}

		@Override
		public void select() {
			mNativeTab.select();
		}

		@Override
		public ActionBar.Tab setContentDescription(int resId) {
			mNativeTab.setContentDescription(resId);
			return this;
		}

		@Override
		public ActionBar.Tab setContentDescription(CharSequence contentDesc) {
			mNativeTab.setContentDescription(contentDesc);
			return this;
		}

		@Override
		public CharSequence getContentDescription() {
			return mNativeTab.getContentDescription();
		}

		@Override
		public void onTabReselected(android.app.ActionBar.Tab tab, FragmentTransaction ft) {
			// The framework's ft argument is ignored. A support transaction is created only when
			// the activity is a FragmentActivity; otherwise the listener gets null.
			if (mListener != null) {
				android.support.v4.app.FragmentTransaction trans = null;
				if (com.actionbarsherlock.internal.a.d.this.mActivity instanceof FragmentActivity) {
					trans = ((FragmentActivity)com.actionbarsherlock.internal.a.d.this.mActivity).getSupportFragmentManager().beginTransaction().disallowAddToBackStack();
				}
				
				mListener.onTabReselected(this, trans);
				
				// Committed only if the listener added operations; an empty transaction is
				// dropped.
				if (trans != null && !trans.isEmpty()) {
					trans.commit();
				}
			}
		}

		@Override
		public void onTabSelected(android.app.ActionBar.Tab tab, FragmentTransaction ft) {
			if (mListener != null) {
				// Reuses the transaction left by onTabUnselected when one is pending, so the
				// fragment operations of the old tab's unselect and the new tab's select commit
				// together; otherwise a fresh one is started.
				if (com.actionbarsherlock.internal.a.d.this.mFragmentTransaction == null && com.actionbarsherlock.internal.a.d.this.mActivity instanceof FragmentActivity) {
					com.actionbarsherlock.internal.a.d.this.mFragmentTransaction = ((FragmentActivity)com.actionbarsherlock.internal.a.d.this.mActivity).getSupportFragmentManager().beginTransaction().disallowAddToBackStack();
				}
				mListener.onTabSelected(this, com.actionbarsherlock.internal.a.d.this.mFragmentTransaction);
				
				if (com.actionbarsherlock.internal.a.d.this.mFragmentTransaction != null) {
					if (!com.actionbarsherlock.internal.a.d.this.mFragmentTransaction.isEmpty()) {
						com.actionbarsherlock.internal.a.d.this.mFragmentTransaction.commit();
					}
					// Cleared after every select, even when nothing was committed, so the next
					// unselect and select pair starts with a new transaction.
					com.actionbarsherlock.internal.a.d.this.mFragmentTransaction = null;
				}
			}
		}

		@Override
		public void onTabUnselected(android.app.ActionBar.Tab tab, FragmentTransaction ft) {
			if (mListener != null) {
				android.support.v4.app.FragmentTransaction trans = null;
				if (com.actionbarsherlock.internal.a.d.this.mActivity instanceof FragmentActivity) {
					trans = ((FragmentActivity)com.actionbarsherlock.internal.a.d.this.mActivity).getSupportFragmentManager().beginTransaction().disallowAddToBackStack();
					// Not committed here; it is left in mFragmentTransaction for the next
					// onTabSelected to fill further and commit.
					com.actionbarsherlock.internal.a.d.this.mFragmentTransaction = trans;
				}
				
				mListener.onTabUnselected(this, trans);
			}
		}
	}
}
