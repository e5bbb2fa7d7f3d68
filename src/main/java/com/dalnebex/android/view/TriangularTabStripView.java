package com.dalnebex.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tab strip that marks the current tab with a small triangle pointing up from the bottom edge. A
 * tap on a tab turns the pager and, when a tab listener is set, reports the tab to it.
 */
public class TriangularTabStripView extends PagerSlidingTabStrip {

	OnTabSelectedListener tabSelectedListener;

	/** Tab last reported to the tab listener. */
	int selectedTab = 0;

	private Path triangle = new Path();

	public TriangularTabStripView(Context context) {
		super(context);
	}

	public TriangularTabStripView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TriangularTabStripView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Sets the listener told of each tab tapped. */
	public void setGetVPPositionLintener(OnTabSelectedListener listener) {
		this.tabSelectedListener = listener;
	}

	/** The tab last reported to the tab listener (0 until one is tapped). */
	public int getVpPosition() {
		return selectedTab;
	}

	/** The view of the tab at position, or null. */
	public View getTabView(int position) {
		return tabsContainer.getChildAt(position);
	}

	@Override
	void drawIndicator(Canvas canvas, float left, float right, int height) {
		float half = dp(6);
		float center = (left + right) / 2;
		triangle.reset();
		triangle.moveTo(center - half, height);
		triangle.lineTo(center, height - half);
		triangle.lineTo(center + half, height);
		triangle.close();
		paint.setColor(indicatorColor);
		canvas.drawPath(triangle, paint);
	}

	@Override
	ViewPager.OnPageChangeListener createPageChangeListener() {
		return new TriangularPageChangeListener(this);
	}

	@Override
	View.OnClickListener createTabClickListener(int position) {
		return new TriangularTabClickListener(this, position);
	}

	@Override
	ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
		return new TriangularTabStripLayoutListener(this);
	}
}
