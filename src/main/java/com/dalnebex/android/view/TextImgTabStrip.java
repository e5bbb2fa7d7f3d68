package com.dalnebex.android.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Tab strip whose tabs show an icon before the title: a drawable when the pager's adapter is a
 * TabIconProvider, a picture loaded from the address the adapter gives when it is a
 * TabTitleProvider, and the title alone otherwise.
 */
public class TextImgTabStrip extends PagerSlidingTabStrip {

	public TextImgTabStrip(Context context) {
		super(context);
	}

	public TextImgTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextImgTabStrip(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	View createTab(int position, TextView title) {
		PagerAdapter adapter = pager.getAdapter();
		ImageView icon = new ImageView(getContext());
		icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		boolean hasIcon = false;
		if (adapter instanceof TabIconProvider) {
			int resId = ((TabIconProvider) adapter).getIconResource(position);
			if (resId != 0) {
				icon.setImageResource(resId);
				hasIcon = true;
			}
		}
		if (!hasIcon && adapter instanceof TabTitleProvider) {
			String address = ((TabTitleProvider) adapter).getTitle(position);
			if (StringUtils.isNotEmpty(address) && address.contains("://")) {
				ImageLoader.getInstance().displayImage(address, icon);
				hasIcon = true;
			}
		}
		if (!hasIcon) {
			return title;
		}
		LinearLayout tab = new LinearLayout(getContext());
		tab.setOrientation(LinearLayout.HORIZONTAL);
		tab.setGravity(Gravity.CENTER);
		int size = dp(20);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
		iconParams.rightMargin = dp(4);
		tab.addView(icon, iconParams);
		tab.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return tab;
	}

	@Override
	ViewPager.OnPageChangeListener createPageChangeListener() {
		return new TextImgPageChangeListener(this);
	}

	@Override
	View.OnClickListener createTabClickListener(int position) {
		return new TextImgTabClickListener(this, position);
	}

	@Override
	ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
		return new TextImgTabStripLayoutListener(this);
	}
}
