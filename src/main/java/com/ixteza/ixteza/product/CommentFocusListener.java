/*
 * Opens comment input on click: shows the real root layout, moves focus to commentText, then
 * toggles the soft keyboard so typing can start.
 */
package com.ixteza.ixteza.product;

import android.view.View;

import com.brasavel.sdk.InputMethodUtils;

class CommentFocusListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentFocusListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getRealRootLayout().setVisibility(View.VISIBLE);
		activity.commentText.requestFocus();
		InputMethodUtils.toggle(activity);
	}
}
