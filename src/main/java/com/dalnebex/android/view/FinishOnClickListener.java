/*
 * Dialog button listener that finishes the activity it holds, whatever button was pressed; the
 * dialog itself is not dismissed here.
 */
package com.dalnebex.android.view;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

class FinishOnClickListener implements DialogInterface.OnClickListener {

	private final FragmentActivity activity;

	FinishOnClickListener(FragmentActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}
}
