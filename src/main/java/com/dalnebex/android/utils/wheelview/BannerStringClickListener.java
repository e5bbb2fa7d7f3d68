/*
 * Variant of the item-panel listener whose confirm delivers an entry of the fragment's itemList
 * rather than the wheel's displayed text.
 */
package com.dalnebex.android.utils.wheelview;

import android.util.Log;
import android.view.View;

import com.dalnebex.android.R;

class BannerStringClickListener
implements View.OnClickListener{
	final WheelPickBannerFragment fragment;
	BannerStringClickListener(WheelPickBannerFragment fragment) {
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
			String TAG="WheelPickBannerFragment";
			// Logs the district wheel's position at error level; the value passed on below comes
			// from the item wheel.
			Log.e(TAG,fragment.districtWheel.getCurrentItem()+"");
			// The item wheel's row indexes itemList directly, so itemList needs one entry for each
			// row of the wheel.
			fragment.onStringSelected(fragment.itemList.get(fragment.itemWheel.getCurrentItem()));
			fragment.hideItemPanel();
			break;
		}
	}

}
