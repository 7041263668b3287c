// Stand-in for the pull-to-refresh library's list over a PinnedHeaderListView, with a back-to-top button.
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.view.View;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

public class PullToRefreshPHListView extends PullToRefreshBase<PinnedHeaderListView> {
	public PullToRefreshPHListView(Context context) {
		super(context);
	}

	@Override
	protected PinnedHeaderListView createRefreshableView(Context context) {
		return new PinnedHeaderListView(context);
	}

	/** The view shows once the list leaves its first row; a tap on it goes back to the top. */
	public void setBackToTopView(View view) {
		backToTop = view;
		view.setVisibility(GONE);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getRefreshableView().setSelection(0);
			}
		});
	}
}
