/*
 * Any click on the bound view finishes CommentActivity, leaving the comment screen.
 */
package com.ixteza.ixteza.product;

import android.view.View;

class CommentCloseListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentCloseListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
