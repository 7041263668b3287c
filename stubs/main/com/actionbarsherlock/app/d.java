// Stand-in for the ActionBarSherlock fragment (obfuscated as d), with the names this app calls.
package com.actionbarsherlock.app;

import android.support.v4.app.Fragment;

public class d extends Fragment {
	/** setHasOptionsMenu */
	public void f(boolean hasMenu) {
		setHasOptionsMenu(hasMenu);
	}
}
