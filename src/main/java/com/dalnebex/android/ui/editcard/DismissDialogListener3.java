package com.dalnebex.android.ui.editcard;

import android.view.View;

class DismissDialogListener3 implements View.OnClickListener {
	final EditNameCardActivity activity;
	DismissDialogListener3(EditNameCardActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.choiceDialog.dismiss();
	}
}
