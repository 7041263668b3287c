/*
 * Dismisses comment input on click: hides the real root layout, shows the click root layout in its
 * place, then hides the soft keyboard.
 */
package com.ixteza.ixteza.product;

import android.view.View;

import com.brasavel.sdk.InputMethodUtils;

class CommentCancelListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentCancelListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getRealRootLayout().setVisibility(View.GONE);
		activity.getClickRootLayout().setVisibility(View.VISIBLE);
		InputMethodUtils.hide(activity);
	}
}
