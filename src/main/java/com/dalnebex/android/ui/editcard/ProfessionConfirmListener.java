/*
 * OK handler of the verified-profession warning. It submits the form through the click listener's
 * activity, then closes the dialog.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

class ProfessionConfirmListener implements DialogInterface.OnClickListener {

	final ProfessionClickListener parent;

	ProfessionConfirmListener(ProfessionClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Submit runs before the dialog is dismissed.
		this.parent.activity.submit();
		dialog.dismiss();
	}

}
