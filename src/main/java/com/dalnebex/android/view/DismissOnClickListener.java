/*
 * Dialog button listener that only dismisses the dialog, ignoring which button fired.
 */
package com.dalnebex.android.view;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
