/*
 * On every event, dispatchTouchEvent asks the parent not to intercept. It records downX on
 * ACTION_DOWN, and on ACTION_UP it sets scrollingLeft or scrollingRight when the current page is
 * the first or last one. On middle pages, or when the finger has no horizontal travel, both flags
 * become false. Callers read the flags through the getters and can override them with
 * setLeft/setRight.
 */
package com.dalnebex.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可嵌套ViewPager的ViewPager，并记录在首尾页抬起手指时的滑动方向
 */
public class SuperViewPager extends ViewPager {

	private boolean scrollingRight = false;
	private boolean scrollingLeft = false;
	private float downX = -1;
	private float upX = -1;

	public SuperViewPager(Context context) {
		super(context);
	}

	public SuperViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// 内层ViewPager优先处理滑动
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		// Any descendant ViewPager counts as scrollable, so this pager leaves the drag to it.
		if (v != this && v instanceof ViewPager) {
			return true;
		}
		return super.canScroll(v, checkV, dx, x, y);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		getParent().requestDisallowInterceptTouchEvent(true);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			upX = event.getX();
			// For example, downX 400 and upX 150 on the first page set scrollingLeft. An adapter
			// must be set, or getAdapter().getCount() throws on the first ACTION_UP.
			if (getCurrentItem() == 0 || getCurrentItem() == getAdapter().getCount() - 1) {
				if (downX > upX) {
					scrollingLeft = true;
					scrollingRight = false;
				} else if (downX < upX) {
					scrollingLeft = false;
					scrollingRight = true;
				} else {
					scrollingLeft = false;
					scrollingRight = false;
				}
			} else {
				scrollingLeft = false;
				scrollingRight = false;
			}
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	public boolean isScrollingRight() {
		return scrollingRight;
	}

	public boolean isScrollingLeft() {
		return scrollingLeft;
	}

	public void setLeft(boolean left) {
		scrollingLeft = left;
	}

	public void setRight(boolean right) {
		scrollingRight = right;
	}
}
