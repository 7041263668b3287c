/*
 * Any click on the bound view finishes ShopWebActivity, closing the web shop page.
 */
package com.ixteza.ixteza.product;

import android.view.View;

class ShopWebBackListener implements View.OnClickListener {
	final ShopWebActivity activity;

	ShopWebBackListener(ShopWebActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
