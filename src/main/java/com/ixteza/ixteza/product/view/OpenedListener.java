/*
 * Opened-event listener for the sliding menu. It holds its SlidingMenuController, and onOpened has
 * an empty body.
 */
package com.ixteza.ixteza.product.view;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class OpenedListener implements SlidingMenu.OnOpenedListener {
	final SlidingMenuController owner;

	OpenedListener(SlidingMenuController owner){
		this.owner = owner;
	}
	
	@Override
	public void onOpened() {
	}
	

}
