/*
 * Builds the shop window screen and starts its first data load. onCreate puts a pull-to-refresh
 * pinned-header list into the content container beneath the loading view, wires the refresh, back
 * and retry listeners, and stamps the last-updated label. It then either requests the data or,
 * when there is no network, lays the error view over everything. loadHandPopData sends one string
 * request whose answer goes to ShopWindowDataCallback. The listeners and the callback are given
 * this activity.
 */
package com.ixteza.ixteza.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ixteza.ixteza.product.adapter.ShopWindowAdapter;
import com.ixteza.ixteza.product.model.ShopWindowItem;
import com.ixteza.ixteza.product.model.ShopWindowSection;
import com.ixteza.ixteza.product.net.NetworkApi;
import com.ixteza.ixteza.product.net.NetworkChangeReceiver;
import com.ixteza.ixteza.product.net.RequestManager;
import com.ixteza.ixteza.product.net.UrlConstants;
import com.lee.pullrefresh.ui.PullToRefreshPHListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import za.co.immedia.pinnedheaderlistview.PinnedHeaderListView;

/**
 * Shop window: the products in dated sections, reloaded by pulling down.
 */
public class ShopWindowActivity extends BaseActivity {
	List<ShopWindowSection> articleItems;
	List<ShopWindowItem> bannerItems;
	boolean isFirst = true;
	ShopWindowAdapter adapter;
	FrameLayout contentContainer;
	/**
	 * loadingErrorView is inflated without a parent and is only attached in onCreate when the
	 * device is offline at start.
	 */
	View loadingView, loadingErrorView;
	PullToRefreshPHListView refreshLayout;
	PinnedHeaderListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.activity_shop_window);
		findViewById(R.id.shop_window_back).setOnClickListener(new ShopWindowBackListener(this));
		contentContainer = (FrameLayout) findViewById(R.id.shop_window_content);
		loadingView = findViewById(R.id.shop_window_loading);
		refreshLayout = new PullToRefreshPHListView(this);
		// Below the loading view, which covers it until the first data arrive.
		contentContainer.addView(refreshLayout, 0);
		// Pulling up to load more is switched off. Loading when the list is scrolled to its end is
		// switched on instead.
		refreshLayout.setPullLoadEnabled(false);
		refreshLayout.setScrollLoadEnabled(true);
		refreshLayout.setOnRefreshListener(new ShopWindowRefreshListener(this));
		listView = refreshLayout.getRefreshableView();
		// With a null root, the error layout's own root layout params are dropped until addView
		// attaches it.
		loadingErrorView = LayoutInflater.from(this).inflate(R.layout.index_loadingerror, null);
		loadingErrorView.findViewById(R.id.reload_btn).setOnClickListener(
				new ShopWindowRetryListener(this));
		// Set before any data arrives, so the label shows the time the screen opened until
		// something updates it again.
		updateLastUpdatedLabel();
		if (NetworkChangeReceiver.isNetworkConnected(this)) {
			loadHandPopData();
		} else {
			// addView without an index appends the view last, so the error view is drawn above
			// both the list at index 0 and the loading view.
			contentContainer.addView(loadingErrorView);
		}
	}

	/**
	 * Package-private and final. It sends a single string request to HAND_CC_URL on the queue that
	 * RequestManager.getInstance returns for this context, and the answer is handled by
	 * ShopWindowDataCallback.
	 */
	final void loadHandPopData() {
		NetworkApi.requestString(this, UrlConstants.HAND_CC_URL, new ShopWindowDataCallback(this),
				RequestManager.getInstance(this).getRequestQueue());
	}

	final void updateLastUpdatedLabel() {
		// No Locale is passed, so the default locale's digits are used. Formatting a moment of May
		// 20 at 14:03 gives "05-20 14:03".
		refreshLayout.setLastUpdatedLabel(new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
	}
}
