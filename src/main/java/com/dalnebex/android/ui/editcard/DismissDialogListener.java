/*
 * Negative-button handler of the award delete dialog. It only closes the dialog and never reads
 * the stored parent.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

	final AwardLongClickListener parent;

	DismissDialogListener(AwardLongClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
