package com.ixteza.ixteza.product;

import android.support.v4.app.m;

import com.actionbarsherlock.app.ActionBar;

/**
 * Base of the app's screens. j() gives the action bar as the action-bar library's wrapper over the
 * platform bar, made once per activity.
 */
public class BaseActivity extends m {
	private ActionBar actionBar;

	public ActionBar j() {
		if (actionBar == null) {
			actionBar = new com.actionbarsherlock.internal.a.d(this);
		}
		return actionBar;
	}
}
