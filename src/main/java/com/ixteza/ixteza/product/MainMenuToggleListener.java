package com.ixteza.ixteza.product;

import android.view.View;

class MainMenuToggleListener implements View.OnClickListener {
	final MainActivity activity;

	MainMenuToggleListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each click flips the menu: showContent() when isMenuShowing() is true, showMenu() otherwise.
		if (activity.slidingMenu.isMenuShowing()) {
			activity.slidingMenu.showContent();
		} else {
			activity.slidingMenu.showMenu();
		}
	}
}
