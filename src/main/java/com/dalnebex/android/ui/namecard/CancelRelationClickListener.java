/*
 * On click, sends a relationship request for the visited account in a RelationRequestTask, using
 * operation code 058001 and the status given to this listener's constructor.
 */
package com.dalnebex.android.ui.namecard;

import android.view.View;

class CancelRelationClickListener implements View.OnClickListener
{
	final SuperNameCardActivity activity;
	
	private final String relationStatus;

	CancelRelationClickListener(SuperNameCardActivity activity, String relationStatus) {
		this.activity = activity;
		this.relationStatus = relationStatus;
	}
	
	@Override
	public void onClick( View v )
	{
		new RelationRequestTask( activity, activity.visitedAccountId, relationStatus, "058001" ).execute( new Void[0] );
	}
}
