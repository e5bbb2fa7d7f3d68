/*
 * Handles clicks in the fragment's city picker panel. Tapping the panel backdrop or cancel only
 * hides it. Confirm reads the district wheel's current row, stores its text, hands that row to the
 * fragment's onCitySelected hook, then hides the panel.
 */
package com.dalnebex.android.utils.wheelview;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.editcard.AttributeWheelAdapter;
import com.dalnebex.android.ui.editcard.StringTriple;

class BannerCityClickListener
implements View.OnClickListener{
	final WheelPickBannerFragment fragment;

	BannerCityClickListener(WheelPickBannerFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.wheel_cityPanel:
			fragment.hideCityPanel();
			break;
		case R.id.wheel_cityCancel:
			fragment.hideCityPanel();
			break;
		case R.id.wheel_cityConfirm:
			fragment.selectedDistrict=fragment.districtWheel.getAdapter().getItemText(fragment.districtWheel.getCurrentItem());
			// The cast holds because loadCityData and BannerCityHandler only ever put an
			// AttributeWheelAdapter on the district wheel.
			StringTriple selectedCity=((AttributeWheelAdapter)fragment.districtWheel.getAdapter()).getItem(fragment.districtWheel.getCurrentItem());
			fragment.onCitySelected(selectedCity);
			fragment.hideCityPanel();
			break;
		}
		
	}

}
