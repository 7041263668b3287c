// Stand-in for the SlidingMenu library, with the names this app calls: the menu lies behind, the content above slides right to show it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Two layers: the menu behind, as wide as the screen less the behind offset, and the content above.
 * Opening moves the content right by the menu's width, so the behind offset of content stays
 * visible. A drag that starts at the left edge, or on the visible content while open, moves the
 * content with the finger; letting go past half the menu opens it, otherwise it closes.
 */
public class SlidingMenu extends ViewGroup {
	/** The menu is on the left. */
	public static final int LEFT = 0;
	/** Only a drag from the left margin of the content opens the menu. */
	public static final int TOUCHMODE_MARGIN = 0;
	/** The menu slides the activity's content (below the action bar). */
	public static final int SLIDING_CONTENT = 1;

	public interface OnOpenedListener {
		void onOpened();
	}

	public interface OnClosedListener {
		void onClosed();
	}

	private final FrameLayout behind;
	private final FrameLayout above;
	private final int touchSlop;
	private final int margin;
	private int touchMode = TOUCHMODE_MARGIN;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadow;
	private float fadeDegree;
	private boolean open;
	private OnOpenedListener openedListener;
	private OnClosedListener closedListener;
	/** Left edge of the content while a finger drags it, or -1. */
	private int dragLeft = -1;
	private float downX, downY;
	private int downLeft;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		behind.setVisibility(INVISIBLE);
		above = new FrameLayout(context);
		addView(behind);
		addView(above);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		margin = (int) (32 * getResources().getDisplayMetrics().density);
		setWillNotDraw(false);
	}

	/** Only LEFT exists here, and it is how this view always lays out. */
	public void setMode(int mode) {
	}

	public void setTouchModeAbove(int touchMode) {
		this.touchMode = touchMode;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
		invalidate();
	}

	/** How much of the content stays visible when the menu is open. */
	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	/** How much the menu is darkened while the content still covers part of it (0 to 1). */
	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	/** Moves the activity's content into this view and puts this view in its place. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		while (content.getChildCount() > 0) {
			View child = content.getChildAt(0);
			content.removeViewAt(0);
			above.addView(child);
		}
		// The content gets the window's background so that it hides the menu behind it.
		TypedArray a = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		Drawable background = a.getDrawable(0);
		a.recycle();
		above.setBackground(background != null ? background : new ColorDrawable(Color.WHITE));
		content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutResId) {
		behind.removeAllViews();
		LayoutInflater.from(getContext()).inflate(layoutResId, behind);
	}

	public void setOnOpenedListener(OnOpenedListener listener) {
		openedListener = listener;
	}

	public void setOnClosedListener(OnClosedListener listener) {
		closedListener = listener;
	}

	public void showMenu() {
		setOpen(true);
	}

	public void toggle() {
		setOpen(!open);
	}

	public void showContent() {
		setOpen(false);
	}

	public boolean isMenuShowing() {
		return open;
	}

	/** There is no secondary menu beside the LEFT one. */
	public boolean isSecondaryMenuShowing() {
		return false;
	}

	private void setOpen(boolean open) {
		dragLeft = -1;
		behind.setVisibility(open ? VISIBLE : INVISIBLE);
		requestLayout();
		invalidate();
		if (this.open == open) {
			return;
		}
		this.open = open;
		if (open && openedListener != null) {
			openedListener.onOpened();
		} else if (!open && closedListener != null) {
			closedListener.onClosed();
		}
	}

	private int menuWidth() {
		return Math.max(0, getWidth() - behindOffset);
	}

	private int contentLeft() {
		return dragLeft >= 0 ? dragLeft : open ? menuWidth() : 0;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int width = getDefaultSize(0, widthSpec);
		int height = getDefaultSize(0, heightSpec);
		int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		behind.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width - behindOffset), MeasureSpec.EXACTLY), exactHeight);
		above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		behind.layout(0, 0, menuWidth(), b - t);
		int left = contentLeft();
		above.layout(left, 0, left + (r - l), b - t);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int left = contentLeft();
		if (left > 0 && menuWidth() > 0) {
			int alpha = (int) (255 * fadeDegree * (1 - left / (float) menuWidth()));
			canvas.save();
			canvas.clipRect(0, 0, left, getHeight());
			canvas.drawColor(Color.argb(alpha, 0, 0, 0));
			canvas.restore();
			if (shadow != null) {
				shadow.setBounds(left - shadowWidth, 0, left, getHeight());
				shadow.draw(canvas);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downLeft = contentLeft();
			// While open, a touch on the visible content belongs to the menu: it closes it.
			return open && downX >= downLeft;
		case MotionEvent.ACTION_MOVE:
			boolean fromEdge = !open && (touchMode != TOUCHMODE_MARGIN || downX < margin);
			float dx = ev.getX() - downX;
			return fromEdge && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			return open ? downX >= downLeft : touchMode != TOUCHMODE_MARGIN || downX < margin;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop || dragLeft >= 0) {
				dragLeft = Math.max(0, Math.min(menuWidth(), downLeft + (int) (ev.getX() - downX)));
				behind.setVisibility(VISIBLE);
				requestLayout();
				invalidate();
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A tap on the content, or a drag that ends short of half the menu, closes it.
			setOpen(dragLeft > menuWidth() / 2);
			break;
		}
		return true;
	}
}
