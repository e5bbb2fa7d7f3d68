/*
 * Handles clicks in the activity's navigation picker. Confirm passes the Nav at the wheel's
 * position to onNavSelected; the backdrop and cancel only hide.
 */
package com.dalnebex.android.utils.wheelview;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.main.Nav;

class NavPickerClickListener
implements View.OnClickListener{
	final WheelPickerActivity dialog;

	NavPickerClickListener(WheelPickerActivity dialog) {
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
			// getNavs() entries are cast to Nav, so the list must hold only Nav objects in wheel
			// order.
			dialog.onNavSelected((Nav) dialog.navBean.getNavs().get(dialog.pickerWheel.getCurrentItem()));
			dialog.hidePicker();
			break;
		}
	}
}
