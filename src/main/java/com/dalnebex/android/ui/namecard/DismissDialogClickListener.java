/*
 * Closes the activity's report dialog on click and does nothing else.
 */
package com.dalnebex.android.ui.namecard;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener
{
	final SuperNameCardActivity activity;

	DismissDialogClickListener(SuperNameCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v )
	{
		activity.reportDialog.dismiss();
	}
}
