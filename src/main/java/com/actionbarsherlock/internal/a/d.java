package com.actionbarsherlock.internal.a;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.ac;
import android.support.v4.app.m;
import android.view.View;
import android.widget.SpinnerAdapter;

import com.actionbarsherlock.app.ActionBar;

import java.util.HashSet;
import java.util.Set;

public class d extends ActionBar implements android.app.ActionBar.OnMenuVisibilityListener, android.app.ActionBar.OnNavigationListener {
	private final android.app.ActionBar j;
	private final Activity i;
	private Set<ActionBar.a_2> l  = new HashSet<ActionBar.a_2>(1);
	private ActionBar.b k;
	private ac m;
	
	public d(Activity activity) {
		i = activity;
		j = activity.getActionBar();
		if (j != null) {
			j.addOnMenuVisibilityListener(this);
			// the home button follows the home-as-up display flag (4)
			j.setHomeButtonEnabled((j.getDisplayOptions() & 4) != 0);
		}
	}

	@Override
	public void f(boolean enabled) {
		j.setHomeButtonEnabled(enabled);
	}

	@Override
	public Context p() {
		return j.getThemedContext();
	}

	@Override
	public void a(View view) { 
		j.setCustomView(view);
	}

	@Override
	public void a(View view, ActionBar.LayoutParams layoutParams) { 
		android.app.ActionBar.LayoutParams overrideJbMr2Params = new android.app.ActionBar.LayoutParams(layoutParams);
		overrideJbMr2Params.gravity = layoutParams.a;
		overrideJbMr2Params.bottomMargin = layoutParams.bottomMargin;
		overrideJbMr2Params.topMargin = layoutParams.topMargin;
		overrideJbMr2Params.leftMargin = layoutParams.leftMargin;
		overrideJbMr2Params.rightMargin = layoutParams.rightMargin;
		j.setCustomView(view, overrideJbMr2Params);
	}

	@Override
	public void a(int resId) { 
		j.setCustomView(resId);
	}

	@Override
	public void b(int resId) { 
		j.setIcon(resId);
	}

	@Override
	public void a(Drawable icon) {
		j.setIcon(icon);
	}

	@Override
	public void c(int resId) {
		j.setLogo(resId);
	}

	@Override
	public void b(Drawable logo) {
		j.setLogo(logo);
	}

	@Override
	public void a(SpinnerAdapter adapter, ActionBar.b callback) {
		k = callback;
		j.setListNavigationCallbacks(adapter, callback == null ? null : this);
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		return k.a(itemPosition, itemId);
	}

	@Override
	public void d(int position) { 
		j.setSelectedNavigationItem(position);
	}

	@Override
	public int a() {
		return j.getSelectedNavigationIndex();
	}

	@Override
	public int b() {
		return j.getNavigationItemCount();
	}

	@Override
	public void a(CharSequence title) { 
		j.setTitle(title);
	}

	@Override
	public void e(int resId) { 
		j.setTitle(resId);
	}

	@Override
	public void b(CharSequence subtitle) { 
		j.setSubtitle(subtitle);
	}

	@Override
	public void f(int resId) { 
		j.setSubtitle(resId);
	}

	@Override
	public void g(int options) {
		j.setDisplayOptions(options);
		j.setHomeButtonEnabled((options & 4) != 0);
	}

	@Override
	public void a(int options, int mask) {
		j.setDisplayOptions(options, mask);
		if ((mask & 4) != 0)
			j.setHomeButtonEnabled((options & 4) != 0);
	}

	@Override
	public void a(boolean useLogo) {
		j.setDisplayUseLogoEnabled(useLogo);
	}

	@Override
	public void b(boolean showHome) {
		j.setDisplayShowHomeEnabled(showHome);
	}

	@Override
	public void c(boolean showHomeAsUp) {
		j.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	@Override
	public void d(boolean showTitle) {
		j.setDisplayShowTitleEnabled(showTitle);
	}

	@Override
	public void e(boolean showCustom) {
		j.setDisplayShowCustomEnabled(showCustom);
	}

	@Override
	public void c(Drawable background) {
		j.setBackgroundDrawable(background);
	}

	@Override
	public void d(Drawable background) {
		j.setStackedBackgroundDrawable(background);
	}

	@Override
	public void e(Drawable background) {
		j.setSplitBackgroundDrawable(background);
	}

	@Override
	public View c() {
		return j.getCustomView();
	}

	@Override
	public CharSequence d() {
		return j.getTitle();
	}

	@Override
	public CharSequence e() {
		return j.getSubtitle();
	}

	@Override
	public int f() {
		return j.getNavigationMode();
	}

	@Override
	public void h(int mode) { 
		j.setNavigationMode(mode);
	}

	@Override
	public int g() {
		return j.getDisplayOptions();
	}

	@Override
	public ActionBar.c h() {
		return new a_2(j.newTab());
	}

	@Override
	public void a(ActionBar.c tab) { 
		j.addTab(((a_2)tab).b);
	}

	@Override
	public void a(ActionBar.c tab, boolean setSelected) {
		j.addTab(((a_2)tab).b, setSelected);
	}

	@Override
	public void a(ActionBar.c tab, int position) { 
		j.addTab(((a_2)tab).b, position);
	}

	@Override
	public void a(ActionBar.c tab, int position, boolean setSelected) {
		j.addTab(((a_2)tab).b, position, setSelected);
	}

	@Override
	public void b(ActionBar.c tab) {
		j.removeTab(((a_2)tab).b);
	}

	@Override
	public void i(int position) { 
		j.removeTabAt(position);
	}

	@Override
	public void i() { 
		j.removeAllTabs();
	}

	@Override
	public void c(ActionBar.c tab) {
		j.selectTab(((a_2)tab).b);
	}

	@Override
	public ActionBar.c j() {
		android.app.ActionBar.Tab tab = j.getSelectedTab();
		return tab != null ? (ActionBar.c)tab.getTag() : null;
	}

	@Override
	public ActionBar.c j(int index) {
		android.app.ActionBar.Tab tab = j.getTabAt(index);
		return tab != null ? (ActionBar.c)tab.getTag() : null;
	}

	@Override
	public int k() {
		return j.getTabCount();
	}

	@Override
	public int l() {
		return j.getHeight();
	}

	@Override
	public void m() {
		j.show();
	}

	@Override
	public void n() {
		j.hide();
	}

	@Override
	public boolean o() {
		return j.isShowing();
	}

	@Override
	public void a(ActionBar.a_2 listener) { 
		l.add(listener);
	}

	@Override
	public void b(ActionBar.a_2 listener) { 
		l.remove(listener);
	}

	@Override
	public void onMenuVisibilityChanged(boolean isVisible) {
		for (ActionBar.a_2 listener : l) {
			listener.a(isVisible);
		}
	}
	
	public class a_2 extends ActionBar.c implements android.app.ActionBar.TabListener {
		private Object d_3;
		private ActionBar.d e;
		final android.app.ActionBar.Tab b;
		
		public a_2(android.app.ActionBar.Tab frameworkTab) {
			b = frameworkTab;
			b.setTag(this);
		}
		
		@Override
		public int a() {
			return b.getPosition();
		}

		@Override
		public Drawable b() {
			return b.getIcon();
		}

		@Override
		public CharSequence c() {
			return b.getText();
		}

		@Override
		public ActionBar.c a(Drawable icon) {
			b.setIcon(icon);
			return this;
		}

		@Override
		public ActionBar.c a(int resId) {
			b.setIcon(resId);
			return this;
		}

		@Override
		public ActionBar.c a(CharSequence text) {
			b.setText(text);
			return this;
		}

		@Override
		public ActionBar.c b(int resId) {
			b.setText(resId);
			return this;
		}

		@Override
		public ActionBar.c a(View view) {
			b.setCustomView(view);
			return this;
		}

		@Override
		public ActionBar.c c(int layoutResId) {
			b.setCustomView(layoutResId);
			return this;
		}

		@Override
		public View d() {
			return b.getCustomView();
		}

		@Override
		public ActionBar.c a(Object obj) {
			d_3 = obj;
			return this;
		}

		@Override
		public Object e() {
			return d_3;
		}

		@Override
		public ActionBar.c a(ActionBar.d listener) {
			b.setTabListener(listener != null ? this : null);
			e = listener;
			return this;
		}

		@Override
		public void f() {
			b.select();
		}

		@Override
		public ActionBar.c d(int resId) {
			b.setContentDescription(resId);
			return this;
		}

		@Override
		public ActionBar.c b(CharSequence contentDesc) {
			b.setContentDescription(contentDesc);
			return this;
		}

		@Override
		public CharSequence g() {
			return b.getContentDescription();
		}

		@Override
		public void onTabReselected(android.app.ActionBar.Tab tab, FragmentTransaction ft) {
			if (e != null) {
				ac trans = null;
				if (com.actionbarsherlock.internal.a.d.this.i instanceof m) {
					trans = ((m)com.actionbarsherlock.internal.a.d.this.i).f().a().g();
				}
				
				e.c(this, trans);
				
				if (trans != null && !trans.m()) {
					trans.h();
				}
			}
		}

		@Override
		public void onTabSelected(android.app.ActionBar.Tab tab, FragmentTransaction ft) {
			if (e != null) {
				if (com.actionbarsherlock.internal.a.d.this.m == null && com.actionbarsherlock.internal.a.d.this.i instanceof m) {
					com.actionbarsherlock.internal.a.d.this.m = ((m)com.actionbarsherlock.internal.a.d.this.i).f().a().g();
				}
				e.a(this, com.actionbarsherlock.internal.a.d.this.m);
				
				if (com.actionbarsherlock.internal.a.d.this.m != null) {
					if (!com.actionbarsherlock.internal.a.d.this.m.m()) {
						com.actionbarsherlock.internal.a.d.this.m.h();
					}
					com.actionbarsherlock.internal.a.d.this.m = null;
				}
			}
		}

		@Override
		public void onTabUnselected(android.app.ActionBar.Tab tab, FragmentTransaction ft) {
			if (e != null) {
				ac trans = null;
				if (com.actionbarsherlock.internal.a.d.this.i instanceof m) {
					trans = ((m)com.actionbarsherlock.internal.a.d.this.i).f().a().g();
					com.actionbarsherlock.internal.a.d.this.m = trans;
				}
				
				e.b(this, trans);
			}
		}
	}
}
