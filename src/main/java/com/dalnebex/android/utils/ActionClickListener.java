/*
 * Dialog button handler that passes its stored URL and activity to ImageUtils.processImage, then
 * dismisses the clicked dialog, whichever button index arrives.
 */
package com.dalnebex.android.utils;

import android.app.Activity;
import android.content.DialogInterface;

class ActionClickListener implements DialogInterface.OnClickListener {
	private final String url;
	private final Activity activity;

	ActionClickListener(String url, Activity activity) {
		this.url = url;
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		ImageUtils.processImage(url, activity);
		dialog.dismiss();
	}
}
