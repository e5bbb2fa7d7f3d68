/*
 * Dialog button handler for the seminar release screen that only dismisses the dialog; onClick
 * never touches the stored release reference.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.DialogInterface;

class ReleaseDismissListener implements DialogInterface.OnClickListener {

	final Activity_SeminarRelease release;

	ReleaseDismissListener(
			Activity_SeminarRelease seminarRelease) {
		release = seminarRelease;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
