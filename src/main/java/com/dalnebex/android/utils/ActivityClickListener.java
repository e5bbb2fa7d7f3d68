/*
 * Dialog button handler that starts image selection through ImageUtils.selectImage for its
 * activity, then dismisses the dialog; the button index is ignored.
 */
package com.dalnebex.android.utils;

import android.app.Activity;
import android.content.DialogInterface;

class ActivityClickListener implements DialogInterface.OnClickListener {
	private final Activity activity;

	ActivityClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		ImageUtils.selectImage(activity);
		dialog.dismiss();
	}
}
