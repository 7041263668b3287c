// Stand-in for the PullToRefreshBase of the pull-to-refresh library, with the names this app calls: pull the list down at its top to refresh, reach its end to load more.
package com.lee.pullrefresh.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A header above the list that a pull grows; let go past its full height and the listener's
 * onPullDownToRefresh() refreshes until onPullDownRefreshComplete(). A footer row at the end of the
 * list shows loading (onPullUpToRefresh(), until onPullUpRefreshComplete()) or that
 * there is no more data. The refreshable views here are lists.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnRefreshListener<V extends View> {
		/** Pulled down: refresh. */
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/** Reached the end: load more. */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private final LinearLayout header;
	private final TextView headerText, timeText;
	private final FrameLayout footer;
	private final TextView footerText;
	private final int refreshHeight, touchSlop;
	private OnRefreshListener<T> listener;
	private boolean pullLoadEnabled, scrollLoadEnabled, hasMoreData = true;
	private boolean refreshing, loading;
	private float downY;
	/** 1 while pulling down, -1 while pulling up, else 0. */
	private int pull;
	/** Shown once the list has left its first row; see PullToRefreshPHListView. */
	View backToTop;

	public PullToRefreshBase(Context context) {
		super(context);
		setOrientation(VERTICAL);
		refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		header = new LinearLayout(context);
		header.setOrientation(VERTICAL);
		header.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		headerText = new TextView(context);
		headerText.setText("下拉刷新");
		timeText = new TextView(context);
		header.addView(headerText);
		header.addView(timeText);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

		footer = new FrameLayout(context);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setPadding(0, refreshHeight / 4, 0, refreshHeight / 4);
		footerText.setVisibility(GONE);
		footer.addView(footerText, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		list().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
				if (backToTop != null) {
					backToTop.setVisibility(first > 0 ? VISIBLE : GONE);
				}
				if (scrollLoadEnabled && isAtEnd()) {
					startLoading();
				}
			}
		});
	}

	protected abstract T createRefreshableView(Context context);

	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	/** Whether a pull up at the end of the list loads more. */
	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	/** Whether reaching the end of the list loads more. */
	public void setScrollLoadEnabled(boolean enabled) {
		if (enabled && list().getFooterViewsCount() == 0) {
			list().addFooterView(footer, null, false);
		}
		scrollLoadEnabled = enabled;
		updateFooter();
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		updateFooter();
	}

	public void setLastUpdatedLabel(CharSequence label) {
		timeText.setText("最后更新：" + label);
	}

	/** Shows the refreshing header and asks the listener to refresh, as a pull down does. */
	public void doPullRefreshing() {
		if (refreshing) {
			return;
		}
		refreshing = true;
		setHeaderHeight(refreshHeight);
		headerText.setText("正在刷新...");
		if (listener != null) {
			listener.onPullDownToRefresh(this);
		}
	}

	/** The refresh has finished. */
	public void onPullDownRefreshComplete() {
		refreshing = false;
		setHeaderHeight(0);
		headerText.setText("下拉刷新");
	}

	/** The load of more data has finished. */
	public void onPullUpRefreshComplete() {
		loading = false;
		updateFooter();
	}

	private void startLoading() {
		if (loading || refreshing || !hasMoreData || listener == null) {
			return;
		}
		loading = true;
		updateFooter();
		listener.onPullUpToRefresh(this);
	}

	private void updateFooter() {
		String text = loading ? "正在加载..." : scrollLoadEnabled && !hasMoreData ? "没有更多数据了" : null;
		footerText.setText(text);
		footerText.setVisibility(text == null ? GONE : VISIBLE);
	}

	private void setHeaderHeight(int height) {
		header.getLayoutParams().height = height;
		header.requestLayout();
	}

	private ListView list() {
		return (ListView) refreshableView;
	}

	private boolean isReadyForPullDown() {
		ListView list = list();
		return list.getChildCount() == 0
				|| list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	/** The last row of data is on screen. */
	private boolean isAtEnd() {
		ListView list = list();
		int rows = list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
		return rows > 0 && list.getLastVisiblePosition() >= list.getCount() - 1 - list.getFooterViewsCount();
	}

	private void checkPull(MotionEvent ev) {
		float dy = ev.getY() - downY;
		if (pull != 0 || refreshing || loading) {
			return;
		}
		if (dy > touchSlop && isReadyForPullDown()) {
			pull = 1;
		} else if (dy < -touchSlop && pullLoadEnabled && isAtEnd()) {
			pull = -1;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
			pull = 0;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			checkPull(ev);
		}
		return pull != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int distance = (int) (ev.getY() - downY) / 2;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			checkPull(ev);
			if (pull > 0) {
				setHeaderHeight(Math.max(0, distance));
				headerText.setText(distance >= refreshHeight ? "松开刷新" : "下拉刷新");
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
			if (pull > 0 && up && distance >= refreshHeight) {
				doPullRefreshing();
			} else if (pull > 0) {
				onPullDownRefreshComplete();
			} else if (pull < 0 && up) {
				startLoading();
			}
			pull = 0;
			break;
		}
		return true;
	}
}
