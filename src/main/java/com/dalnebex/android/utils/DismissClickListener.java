/*
 * Dialog button handler that only dismisses the clicked dialog, whichever button was pressed.
 */
package com.dalnebex.android.utils;

import android.content.DialogInterface;

 class DismissClickListener implements DialogInterface.OnClickListener {

		DismissClickListener() {}

		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
	}
