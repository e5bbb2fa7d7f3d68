/*
 * On click, starts endorsing the selected accounts for the visited card. This happens only when
 * actionSet holds at least one id, so an empty selection sends no request.
 */
package com.dalnebex.android.ui.namecard;

import android.view.View;

class SubmitSelectedClickListener implements View.OnClickListener
{
	final SuperNameCardActivity activity;

	SubmitSelectedClickListener(SuperNameCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v )
	{
		if ( activity.actionSet != null && activity.actionSet.size() != 0 )
			new SubmitSelectedIdsTask( activity, activity.visitedAccountId, activity.actionSet ).execute( new Void[0] );
	}

}
