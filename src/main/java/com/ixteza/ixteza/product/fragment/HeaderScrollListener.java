package com.ixteza.ixteza.product.fragment;

import android.widget.AbsListView;

/**
 * Keeps a fling from showing the header: reaching row 0 while flinging jumps back to row 1.
 */
class HeaderScrollListener implements AbsListView.OnScrollListener {
	final FeedbackFragment fragment;

	HeaderScrollListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	private int scrollState;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			if (0 == firstVisibleItem) {
				fragment.replyList.setSelection(1);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Stored here because onScroll does not receive the scroll state.
		this.scrollState = scrollState;
	}
}
