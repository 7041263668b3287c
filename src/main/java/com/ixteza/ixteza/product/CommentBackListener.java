/*
 * Closes the comment screen: any click on the bound view calls finish() on CommentActivity.
 */
package com.ixteza.ixteza.product;

import android.view.View;

class CommentBackListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentBackListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
