/*
 * Handles pull gestures on the shop window list: a pull-down refreshes the label and reloads all
 * data, while a pull-up loads nothing and ends at once.
 */
package com.ixteza.ixteza.product;

import com.lee.pullrefresh.ui.PullToRefreshBase;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

class ShopWindowRefreshListener implements PullToRefreshBase.OnRefreshListener<PinnedHeaderListView> {
	final ShopWindowActivity activity;

	ShopWindowRefreshListener(ShopWindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
		activity.updateLastUpdatedLabel();
		// Reloads the data in full; refreshLayout.onPullDownRefreshComplete() runs as soon as
		// loadHandPopData returns.
		activity.loadHandPopData();
		activity.refreshLayout.onPullDownRefreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<PinnedHeaderListView> refreshView) {
		// Ends both refresh states and calls setHasMoreData(false), so the list reports no more
		// data and no further page is loaded.
		activity.refreshLayout.onPullDownRefreshComplete();
		activity.refreshLayout.onPullUpRefreshComplete();
		activity.refreshLayout.setHasMoreData(false);
	}
}
