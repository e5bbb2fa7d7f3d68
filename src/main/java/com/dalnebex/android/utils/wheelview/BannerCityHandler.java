/*
 * Keeps the district wheel in step with the city wheel. When message 1000 arrives, it installs the
 * newly centred city's district list and moves the district wheel back to its first row.
 */
package com.dalnebex.android.utils.wheelview;

import android.os.Handler;
import android.os.Message;

import com.dalnebex.android.ui.editcard.AttributeWheelAdapter;
import com.common.lib.util.StringUtils;

class BannerCityHandler extends Handler {
	final WheelPickBannerFragment fragment;

	BannerCityHandler(WheelPickBannerFragment fragment) {
		this.fragment=fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			int cityIndex=fragment.cityWheel.getCurrentItem();
			String selectedCity=fragment.cityItems.get(cityIndex).getSecond();
			
			// An empty city name skips the swap and leaves the previous districts showing.
			if(StringUtils.isNotEmpty(selectedCity)){
				fragment.districtWheel.setAdapter(
						new AttributeWheelAdapter(fragment.getActivity(),
								fragment.districtMap.get(selectedCity),
								7));
				fragment.districtWheel.setCurrentItem(0);
			}
			break;
		}	
	}
}
