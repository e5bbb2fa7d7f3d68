/*
 * A ViewPager whose swiping is off until setPagingEnabled(true) is called. While disabled, it
 * neither intercepts nor handles touches, so they pass to children or back up to parents. Pages
 * can still be changed from code.
 */
package com.dalnebex.android.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class EnabledViewPager extends ViewPager {

	private boolean pagingEnabled = false;

	public EnabledViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		if (pagingEnabled) {
			return super.onInterceptTouchEvent(ev);
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (pagingEnabled) {
			return super.onTouchEvent(ev);
		}
		return false;

	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}
}
