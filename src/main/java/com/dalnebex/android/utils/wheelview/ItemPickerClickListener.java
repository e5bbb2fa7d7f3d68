/*
 * Handles clicks in the activity's text picker. The backdrop and cancel hide it. Confirm stores
 * the wheel's displayed text in selectedText, calls onSelectedText, then hides.
 */
package com.dalnebex.android.utils.wheelview;

import android.view.View;

import com.dalnebex.android.R;

class ItemPickerClickListener
implements View.OnClickListener{
	final WheelPickerActivity dialog;

	ItemPickerClickListener(WheelPickerActivity dialog) {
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
			dialog.selectedText=dialog.pickerWheel.getAdapter().getItemText(dialog.pickerWheel.getCurrentItem());
			dialog.onSelectedText(dialog.selectedText);
			dialog.hidePicker();
			break;
		}
		
	}

}
