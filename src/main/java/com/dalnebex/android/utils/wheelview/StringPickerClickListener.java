/*
 * Handles clicks in the activity's string picker. Confirm delivers the stringItems entry at the
 * picker wheel's position.
 */
package com.dalnebex.android.utils.wheelview;

import android.util.Log;
import android.view.View;

import com.dalnebex.android.R;

class StringPickerClickListener
implements View.OnClickListener{
	final WheelPickerActivity dialog;

	StringPickerClickListener(WheelPickerActivity dialog) {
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
			// Logs the city wheel's position; the delivered value uses pickerWheel instead.
			Log.e(WheelPickerActivity.TAG,dialog.cityWheel.getCurrentItem()+"");
			dialog.onStringSelected(dialog.stringItems.get(dialog.pickerWheel.getCurrentItem()));
			dialog.hidePicker();
			break;
		}
		
	}

}
