/*
 * Opens ImageGridActivityNew's album popup below the anchor layout and switches the album button
 * to the "more" background.
 */
package com.dalnebex.android.ui.commentcenter;

import android.view.View;

import com.dalnebex.android.R;

//弹出PopupWindow
class PopupShowListener implements View.OnClickListener{

	final ImageGridActivityNew activity;
	
	PopupShowListener(ImageGridActivityNew activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		// The offsets are pixels, so the popup appears 20 pixels below anchorLayout with no
		// horizontal shift.
		activity.albumPopup.showAsDropDown(activity.anchorLayout, 0, 20);
		activity.albumButton.setBackgroundResource(R.drawable.more);
	}
	
}
