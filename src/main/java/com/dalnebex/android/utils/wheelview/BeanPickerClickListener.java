/*
 * Handles clicks in the activity's single-wheel picker. The backdrop and cancel hide it. Confirm
 * passes the matching wheelItems entry to onCommonSelected before hiding.
 */
package com.dalnebex.android.utils.wheelview;

import android.view.View;

import com.dalnebex.android.R;

class BeanPickerClickListener
implements View.OnClickListener{
	final WheelPickerActivity dialog;

	BeanPickerClickListener(WheelPickerActivity dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.wheel_itemPanel:
			dialog.hidePicker();
			break;
		case R.id.wheel_itemCancel:
			dialog.hidePicker();
			break;
		case R.id.wheel_itemConfirm:
			// The position indexes wheelItems directly.
			dialog.onCommonSelected(dialog.wheelItems.get(dialog.pickerWheel.getCurrentItem()));
			dialog.hidePicker();
			break;
		}
		
	}

}
