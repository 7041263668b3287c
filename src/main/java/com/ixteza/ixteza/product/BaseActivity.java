package com.ixteza.ixteza.product;

import android.support.v4.app.FragmentActivity;

import com.actionbarsherlock.app.ActionBar;

/**
 * Base of the app's screens. getSupportActionBar() gives the action bar as the action-bar library's
 * wrapper over the platform bar, made once per activity.
 */
public class BaseActivity extends FragmentActivity {
	private ActionBar actionBar;

	public ActionBar getSupportActionBar() {
		if (actionBar == null) {
			actionBar = new com.actionbarsherlock.internal.a.d(this);
		}
		return actionBar;
	}
}
