package com.dalnebex.android.utils.wheelview;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.BeanWheelCommon;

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
			// The position indexes wheelItems directly, and the cast requires every element there
			// to be a BeanWheelCommon.
			dialog.onCommonSelected((BeanWheelCommon) dialog.wheelItems.get(dialog.pickerWheel.getCurrentItem()));
			dialog.hidePicker();
			break;
		}
		
	}

}
