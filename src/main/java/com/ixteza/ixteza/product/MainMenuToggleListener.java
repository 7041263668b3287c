package com.ixteza.ixteza.product;

import android.view.View;

class MainMenuToggleListener implements View.OnClickListener {
	final MainActivity activity;

	MainMenuToggleListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each click flips the menu: d() when f() is true, b() otherwise.
		if (activity.slidingMenu.f()) {
			activity.slidingMenu.d();
		} else {
			activity.slidingMenu.b();
		}
	}
}
