/*
 * Refills the activity's city wheel whenever message 1000 reports a province change. It uses the
 * city list stored under the centred province's name in citiesByProvince.
 */
package com.dalnebex.android.utils.wheelview;

import android.os.Handler;
import android.os.Message;

import com.dalnebex.android.ui.editcard.AttributeWheelAdapter;
import com.common.lib.util.StringUtils;

class CityPickerHandler extends Handler {
	final WheelPickerActivity dialog;

	CityPickerHandler(WheelPickerActivity dialog) {
		this.dialog=dialog;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1000:
			int provinceIndex=dialog.provinceWheel.getCurrentItem();
			String selectedProvince=dialog.provinces.get(provinceIndex).getSecond();
			if(StringUtils.isNotEmpty(selectedProvince)){
				dialog.cityWheel.setAdapter(
						new AttributeWheelAdapter(dialog,
								dialog.citiesByProvince.get(selectedProvince),
								7));
				// Coming back to the province already chosen restores the saved cityIndex. Moving
				// to any other province starts at row 0, so the earlier city reappears only for
				// its own province.
				if(selectedProvince.equals(dialog.selectedProvince)){
					dialog.cityWheel.setCurrentItem(dialog.cityIndex);
				}else{
					dialog.cityWheel.setCurrentItem(0);
				}
			}
			break;
		}
		
	}
}
