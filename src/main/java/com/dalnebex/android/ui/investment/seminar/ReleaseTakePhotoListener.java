/*
 * Dialog button handler that starts camera capture on the release screen through takePhoto and
 * then dismisses the dialog.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.DialogInterface;

class ReleaseTakePhotoListener implements DialogInterface.OnClickListener {

	final Activity_SeminarRelease release;

	ReleaseTakePhotoListener(
			Activity_SeminarRelease seminarRelease) {
		release = seminarRelease;
	}

	@Override
	public void onClick(DialogInterface dlg, int which) {
		release.takePhoto();
		dlg.dismiss();
	}
}
