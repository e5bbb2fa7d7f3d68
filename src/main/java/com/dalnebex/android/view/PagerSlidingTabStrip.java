package com.dalnebex.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one per page of a ViewPager, titled with the adapter's page titles. Tapping a
 * tab turns the pager to its page; the selected tab is highlighted and a line under the tabs
 * follows the pager as it scrolls. Tabs share the width when they fit and scroll when they do
 * not. TextImgTabStrip and TriangularTabStripView are the same strip with icons and with a
 * triangle marker.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/** Listener the pager's page changes are passed on to, after the strip has followed them. */
	ViewPager.OnPageChangeListener pageChangeListener;

	LinearLayout tabsContainer;

	ViewPager pager;

	/** Page the pager is scrolling from, and how far towards the next one (0 to 1). */
	int currentPosition = 0;

	float positionOffset = 0f;

	/** Page last selected; its tab is highlighted. */
	int selectedPosition = 0;

	/** Title view of each tab, by position. */
	List<TextView> tabTitles = new ArrayList<TextView>();

	private int lastScrollX = 0;

	int scrollOffset;

	int tabPadding;

	int indicatorHeight;

	int underlineHeight;

	int indicatorColor = 0xff2e5f93;

	int underlineColor = 0x1a000000;

	int textColor = 0xff666666;

	int selectedTextColor = 0xff2e5f93;

	Paint paint;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFillViewport(true);
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);

		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		tabsContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		addView(tabsContainer);

		scrollOffset = dp(52);
		tabPadding = dp(12);
		indicatorHeight = dp(3);
		underlineHeight = dp(1);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
	}

	int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * Builds one tab per page of the pager's adapter and follows the pager from now on. The
	 * pager must have its adapter.
	 */
	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		if (pager.getAdapter() == null) {
			throw new IllegalStateException("ViewPager does not have adapter instance.");
		}
		pager.addOnPageChangeListener(createPageChangeListener());
		selectedPosition = pager.getCurrentItem();
		currentPosition = selectedPosition;

		tabsContainer.removeAllViews();
		tabTitles.clear();
		int count = pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			TextView title = new TextView(getContext());
			CharSequence text = pager.getAdapter().getPageTitle(i);
			title.setText(text == null ? "" : text);
			title.setGravity(Gravity.CENTER);
			title.setSingleLine();
			title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			tabTitles.add(title);

			View tab = createTab(i, title);
			tab.setFocusable(true);
			tab.setOnClickListener(createTabClickListener(i));
			tab.setPadding(tabPadding, 0, tabPadding, 0);
			tabsContainer.addView(tab, i, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
		}
		updateTabStyles();
		getViewTreeObserver().addOnGlobalLayoutListener(createLayoutListener());
	}

	/** The tab of a page; here its title alone. */
	View createTab(int position, TextView title) {
		return title;
	}

	ViewPager.OnPageChangeListener createPageChangeListener() {
		PagerTabStripPageChangeListener listener = new PagerTabStripPageChangeListener();
		listener.strip = this;
		return listener;
	}

	View.OnClickListener createTabClickListener(int position) {
		return new TabClickListener(this, position);
	}

	ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
		return new TabStripLayoutListener(this);
	}

	/** Highlights the tab of selectedPosition and plains the others. */
	void updateTabStyles() {
		for (int i = 0; i < tabTitles.size(); i++) {
			boolean selected = i == selectedPosition;
			tabTitles.get(i).setTextColor(selected ? selectedTextColor : textColor);
			View tab = tabsContainer.getChildAt(i);
			if (tab != null) {
				tab.setSelected(selected);
			}
		}
	}

	/** Scrolls so that the tab at position, moved on by offset pixels, is in view. */
	void scrollToChild(int position, int offset) {
		View tab = tabsContainer.getChildAt(position);
		if (tab == null) {
			return;
		}
		int newScrollX = tab.getLeft() + offset;
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isInEditMode() || tabsContainer.getChildCount() == 0) {
			return;
		}
		int height = getHeight();
		View currentTab = tabsContainer.getChildAt(currentPosition);
		if (currentTab == null) {
			return;
		}
		// Between two pages the marker lies between their tabs, in proportion to the scroll.
		float left = currentTab.getLeft();
		float right = currentTab.getRight();
		View nextTab = tabsContainer.getChildAt(currentPosition + 1);
		if (positionOffset > 0f && nextTab != null) {
			left = positionOffset * nextTab.getLeft() + (1f - positionOffset) * left;
			right = positionOffset * nextTab.getRight() + (1f - positionOffset) * right;
		}
		paint.setColor(underlineColor);
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
		drawIndicator(canvas, left, right, height);
	}

	/** A line under the tab between left and right. */
	void drawIndicator(Canvas canvas, float left, float right, int height) {
		paint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, paint);
	}
}
