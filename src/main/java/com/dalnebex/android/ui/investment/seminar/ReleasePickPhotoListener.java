/*
 * Dialog button handler that starts gallery picking on the release screen through pickFromGallery
 * and then dismisses the dialog.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.DialogInterface;

class ReleasePickPhotoListener implements DialogInterface.OnClickListener {

	final Activity_SeminarRelease release;

	ReleasePickPhotoListener(
			Activity_SeminarRelease seminarRelease) {
		release = seminarRelease;
	}

	@Override
	public void onClick(DialogInterface dlg, int which) {
		release.pickFromGallery();
		dlg.dismiss();
	}
}
