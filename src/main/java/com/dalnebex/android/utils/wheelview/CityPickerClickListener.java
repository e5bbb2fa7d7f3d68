/*
 * Handles clicks in the activity's province/city panel. The backdrop and cancel only hide it.
 * Confirm records the city wheel's current text in selectedKey, passes the matching row triple to
 * onCitySelected, then hides the panel.
 */
package com.dalnebex.android.utils.wheelview;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.ui.editcard.AttributeWheelAdapter;
import com.dalnebex.android.ui.editcard.StringTriple;

class CityPickerClickListener
implements View.OnClickListener{
	final WheelPickerActivity dialog;

	CityPickerClickListener(WheelPickerActivity dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.wheel_cityPanel:
			dialog.hideCityPanel();
			break;
		case R.id.wheel_cityCancel:
			dialog.hideCityPanel();
			break;
		case R.id.wheel_cityConfirm:
			dialog.selectedKey=dialog.cityWheel.getAdapter().getItemText(dialog.cityWheel.getCurrentItem());
			// The cast relies on the city wheel holding an AttributeWheelAdapter, as
			// CityPickerHandler installs.
			StringTriple selectedCity=((AttributeWheelAdapter)dialog.cityWheel.getAdapter()).getItem(dialog.cityWheel.getCurrentItem());
			dialog.onCitySelected(selectedCity);
			dialog.hideCityPanel();
			break;
		}
		
	}

}
