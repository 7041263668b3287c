/*
 * Routes both pull gestures on the comment ListView to CommentActivity.loadComments; a pull-down
 * first calls updateRefreshTime, while a pull-up goes straight to loading with its own loadMode.
 */
package com.ixteza.ixteza.product;

import android.widget.ListView;

import com.lee.pullrefresh.ui.PullToRefreshBase;

class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final CommentActivity activity;

	CommentRefreshListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.updateRefreshTime();
		// Mode 1 here and 2 in onPullUpToRefresh. It is set before loadComments, which reads it.
		activity.loadMode = 1;
		activity.loadComments();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.loadMode = 2;
		activity.loadComments();
	}
}
