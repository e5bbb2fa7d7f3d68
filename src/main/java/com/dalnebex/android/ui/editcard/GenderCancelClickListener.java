/*
 * Closes the activity's choiceDialog when its cancel control is clicked, ignoring the clicked view
 * itself.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

class GenderCancelClickListener implements View.OnClickListener {
	final EditNameCardActivity activity;
	GenderCancelClickListener(EditNameCardActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.choiceDialog.dismiss();
	}
}
