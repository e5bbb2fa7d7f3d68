/*
 * Dialog button listener that only dismisses the dialog; onClick never uses the stored activity.
 */
package com.dalnebex.android.ui.activity;

import android.content.DialogInterface;

class ManageModifyDismissListener implements DialogInterface.OnClickListener {
	final ActivityManageModifyActivity activity;

	ManageModifyDismissListener(ActivityManageModifyActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
