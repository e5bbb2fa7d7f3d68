/*
 * On click, runs a RelationRequestTask for the visited account with operation code 058003 and the
 * status passed in when this listener was created.
 */
package com.dalnebex.android.ui.namecard;

import android.view.View;

class ConfirmRelationClickListener implements View.OnClickListener
{
	final SuperNameCardActivity activity;
	
	private final String relationStatus;

	ConfirmRelationClickListener(SuperNameCardActivity activity, String relationStatus) {
		this.activity = activity;
		this.relationStatus = relationStatus;
	}
	
	@Override
	public void onClick( View v )
	{
		new RelationRequestTask( activity, activity.visitedAccountId, relationStatus, "058003" ).execute( new Void[0] );
	}
}
