/*
 * A click on the bound view closes ContactActivity through its closeWithAnimation method.
 */
package com.ixteza.ixteza.product;

import android.view.View;

class ContactBackListener implements View.OnClickListener {
	final ContactActivity activity;
	ContactBackListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeWithAnimation();
	}
}
