/*
 * Resets ImageGridActivityNew's album button to the "less" background whenever the album popup
 * closes.
 */
package com.dalnebex.android.ui.commentcenter;

import android.widget.PopupWindow;

import com.dalnebex.android.R;

// 监听PopupWindow 消失时 更改其他视图数据
class PopupDismissListener implements PopupWindow.OnDismissListener{

	final ImageGridActivityNew activity;
	
	PopupDismissListener(ImageGridActivityNew activity){
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		 // Undoes the "more" background set by PopupShowListener, for every kind of dismissal.
		 activity.albumButton.setBackgroundResource(R.drawable.less);
	}
	
}
