/*
 * Draws a horizontal row of indicator icons inside a frame, with one indicator showing the
 * selected icon and the rest the normal icon. setIndicatorCount rebuilds the row from scratch,
 * then selects an index through setCurrentPosition, which sets the icon of every indicator again.
 * The size, margin and icon setters only store values. Size and margin must therefore be set
 * before setIndicatorCount to affect the built indicators, and icon changes appear at the next
 * selection.
 */
package com.dalnebex.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class IndexerView extends FrameLayout {

	private Context context = null;

	private List<ImageView> indicatorList = null;

	private LinearLayout indicatorLayout = null;

	/**
	 * Default icon resource IDs, used until setIconResources replaces them.
	 */
	private int normalIconRes = 2130837704;

	private int selectedIconRes = 2130837703;

	private int currentPosition = 0;

	private int indicatorMargin = 0;

	private int indicatorWidth = LinearLayout.LayoutParams.WRAP_CONTENT;

	private int indicatorHeight = LinearLayout.LayoutParams.WRAP_CONTENT;

	public IndexerView(Context context) {
		super(context);
		initView(context);
	}

	public IndexerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {

		this.context = context;
		indicatorList = new ArrayList<ImageView>();
		indicatorLayout = new LinearLayout(context);
		indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
		this.addView(indicatorLayout);
	}

	public void setIndicatorCount(int indicatorCount, int indicatorIndex) {

		// Clearing both the layout and the list keeps them in step, so list index i is always the
		// i-th child. A count of 0 leaves an empty row.
		indicatorLayout.removeAllViews();
		indicatorList.clear();

		for (int i = 0; i < indicatorCount; i++) {
			ImageView indicatorImage = new ImageView(context);
			indicatorImage.setImageResource(normalIconRes);
			indicatorList.add(indicatorImage);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
			params.setMargins(indicatorMargin, 0, indicatorMargin, 0);
			indicatorLayout.addView(indicatorImage, params);
		}
		setCurrentPosition(indicatorIndex);
	}

	public void setIconResources(int normalResId, int selectedResId) {
		normalIconRes = normalResId;
		selectedIconRes = selectedResId;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	/**
	 * An index outside 0..count-1, such as -1, is stored but matches no indicator, so every
	 * indicator shows the normal icon.
	 */
	public void setCurrentPosition(int currentPosition) {

		this.currentPosition = currentPosition;

		for (int i = 0; i < indicatorList.size(); i++) {
			ImageView imageView = indicatorList.get(i);
			if (i == currentPosition) {
				imageView.setImageResource(selectedIconRes);
			} else {
				imageView.setImageResource(normalIconRes);
			}
		}
	}

	public void setHeight(int height) {
		indicatorHeight = height;
	}

	public void setMargins(int margin) {
		indicatorMargin = margin;
	}

	public void setWidth(int width) {
		indicatorWidth = width;
	}
}
