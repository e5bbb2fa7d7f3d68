/*
 * Click handler on BindPhoneActivity that opens ChangePhoneFirstActivity with an explicit intent
 * and no extras; the current activity stays open.
 */
package com.dalnebex.android.ui.my;

import android.content.Intent;
import android.view.View;

class OpenChangePhoneListener implements View.OnClickListener {

	final BindPhoneActivity activity;
	
	OpenChangePhoneListener(BindPhoneActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
    	Intent intent = new Intent(activity, ChangePhoneFirstActivity.class);
    	activity.startActivity(intent);
	}

}
