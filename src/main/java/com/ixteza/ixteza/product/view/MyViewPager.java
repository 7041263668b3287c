/*
 * Lets the pager receive only horizontal swipes. Down records where the gesture starts, and moves
 * reach ViewPager only once the finger is more than 20 px sideways and under 5 px vertically from
 * that start. After that, the gesture stays with the pager until up or cancel.
 */
package com.ixteza.ixteza.product.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager{
	
	/**
	 * Raw screen coordinates, so the thresholds do not depend on where the pager sits on screen.
	 */
	private float downX,downY,moveX,moveY;
	private boolean dragging = false;
	
	public MyViewPager(Context context){
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean flag = false;
		if(ev.getAction() == MotionEvent.ACTION_DOWN){
			downX = ev.getRawX();
			downY = ev.getRawY();
		}else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			moveX = ev.getRawX();
			moveY = ev.getRawY();
			if (dragging == true) {
				getParent().requestDisallowInterceptTouchEvent(true);
				return super.dispatchTouchEvent(ev);
			} else{
				// 只有横向滑动才交给ViewPager处理
				if(Math.abs(moveY-downY)<5 && Math.abs(moveX-downX)>20){
					dragging = true;
				} else {
					// Moves that don't qualify return false without reaching super, so the pager
					// does not scroll on them.
					return flag;
				}
			}
		}else if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL){
			// Reset when the gesture ends, lifted or cancelled, so the next gesture must qualify again.
			dragging = false;
		}
		flag = super.dispatchTouchEvent(ev);
		return flag;
	}
}
