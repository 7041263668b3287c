package com.ixteza.ixteza.product.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drives the pull-down header. The adapter count includes the header row, so fewer than 2 rows
 * means no replies and no drag. It records where a touch starts, follows moves while the list is
 * at the top, and settles the header on release.
 */
class HeaderTouchListener implements View.OnTouchListener {
	final FeedbackFragment fragment;

	HeaderTouchListener(FeedbackFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {
		/* No feedback messages in list, disable drag effect */
		if (fragment.replyList.getAdapter().getCount() < 2)
			return false;
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Remember where the touch started
			fragment.touchStartY = (int) event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			/* Handle the touch moving of list view */
			handleMove(event);
			break;
		case MotionEvent.ACTION_UP:
			// On release the header stays open only at row 0, when it was pulled 20 px past its
			// height or its top is below the list's. Otherwise the list jumps to row 1, past the
			// header, and the header hides again.
			if (fragment.replyList.getFirstVisiblePosition() == 0
					&& (fragment.headerView.getBottom() >= fragment.headerHeight + 20 || fragment.headerView
							.getTop() > 0)) {
				// show header view
				fragment.headerView.setVisibility(View.VISIBLE);
				fragment.headerView.setPadding(fragment.headerView.getPaddingLeft(),
						fragment.headerPaddingTop, fragment.headerView.getPaddingRight(),
						fragment.headerView.getPaddingBottom());
			} else {
				// hide header
				fragment.replyList.setSelection(1);
				fragment.headerView.setVisibility(View.GONE);
				fragment.headerView.setPadding(fragment.headerView.getPaddingLeft(),
						-fragment.headerHeight, fragment.headerView.getPaddingRight(),
						fragment.headerView.getPaddingBottom());
			}
			break;
		default:
			break;
		}
		// Always returns false, so the ListView still scrolls on every event.
		return false;
	}

	/**
	 * Uses only the batched historical points of each move. Padding = (y − startY − headerHeight)
	 * / 1.7, truncated. With a start of 100, y of 300 and height of 60, this gives 140 / 1.7 = 82
	 * px.
	 */
	private void handleMove(MotionEvent event) {
		int historySize = event.getHistorySize();
		for (int i = 0; i < historySize; i++) {
			/* The listview is on the top position */
			if (fragment.replyList.getFirstVisiblePosition() == 0) {
				int historyTop = (int) event.getHistoricalY(i);
				int distance = historyTop - fragment.touchStartY - fragment.headerHeight;
				distance = (int) (distance / 1.7);
				fragment.headerView.setVisibility(View.VISIBLE);
				fragment.headerView.setPadding(fragment.headerView.getPaddingLeft(),
						distance, fragment.headerView.getPaddingRight(),
						fragment.headerView.getPaddingBottom());
			}
		}
	}
}
