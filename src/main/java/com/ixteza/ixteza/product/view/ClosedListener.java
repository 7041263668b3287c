/*
 * Closed-event listener for the sliding menu. It keeps its SlidingMenuController, and onClosed has
 * an empty body.
 */
package com.ixteza.ixteza.product.view;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class ClosedListener implements SlidingMenu.OnClosedListener {
	final SlidingMenuController owner;
	ClosedListener(SlidingMenuController c){
		owner=c;
	}
	@Override
	public void onClosed() {
	}

}
