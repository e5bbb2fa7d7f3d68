/*
 * Cancel handler of the verified-profession warning dialog. It only closes the dialog, so nothing
 * is submitted.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

class ProfessionCancelListener implements DialogInterface.OnClickListener {

	final ProfessionClickListener parent;

	ProfessionCancelListener(ProfessionClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
