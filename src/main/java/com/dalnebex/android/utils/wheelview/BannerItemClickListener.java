/*
 * Handles clicks in the fragment's numeric item panel. The backdrop and cancel only hide it.
 * Confirm stores the item wheel's current text, passes it to onItemSelected, then hides the panel.
 */
package com.dalnebex.android.utils.wheelview;

import android.view.View;

import com.dalnebex.android.R;

class BannerItemClickListener
implements View.OnClickListener{
	final WheelPickBannerFragment fragment;

	BannerItemClickListener(WheelPickBannerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.wheel_itemPanel:
			fragment.hideItemPanel();
			break;
		case R.id.wheel_itemCancel:
			fragment.hideItemPanel();
			break;
		case R.id.wheel_itemConfirm:
			fragment.selectedItem=fragment.itemWheel.getAdapter().getItemText(fragment.itemWheel.getCurrentItem());
			fragment.onItemSelected(fragment.selectedItem);
			fragment.hideItemPanel();
			break;
		}
	}

}
