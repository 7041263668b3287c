/*
 * A click on the bound view finishes ShopWindowActivity and leaves the shop window.
 */
package com.ixteza.ixteza.product;

import android.view.View;

class ShopWindowBackListener implements View.OnClickListener {
	final ShopWindowActivity activity;

	ShopWindowBackListener(ShopWindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
