package com.ixteza.ixteza.product;

import com.lee.pullrefresh.ui.PullToRefreshBase;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

class ShopWindowRefreshListener implements PullToRefreshBase.a_2<PinnedHeaderListView> {
	final ShopWindowActivity activity;

	ShopWindowRefreshListener(ShopWindowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(PullToRefreshBase<PinnedHeaderListView> refreshView) {
		activity.updateLastUpdatedLabel();
		// Reloads the data in full; refreshLayout.d() runs as soon as loadHandPopData returns.
		activity.loadHandPopData();
		activity.refreshLayout.d();
	}

	@Override
	public void b(PullToRefreshBase<PinnedHeaderListView> refreshView) {
		activity.refreshLayout.d();
		activity.refreshLayout.e();
		// This path loads nothing and marks the list as having no more data.
		activity.refreshLayout.setHasMoreData(false);
	}
}
