/*
 * Handles taps in the report dialog's list, closing the dialog first. Row 0 sends a relationship
 * request for the visited account with operation code 058009 and the status given at construction.
 * Row 1 opens AccusationContentActivity with that account id and accusation type 0. Other rows
 * only close the dialog.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.ui.AccusationContentActivity;

class RelationOrReportItemClickListener implements AdapterView.OnItemClickListener
{
	final SuperNameCardActivity activity;
	
	private final String relationStatus;

	RelationOrReportItemClickListener(SuperNameCardActivity activity, String relationStatus) {
		this.activity = activity;
		this.relationStatus = relationStatus;
	}
	
	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		activity.reportDialog.dismiss();
		switch ( position )
		{
			case 0:
				// The request runs in a RelationRequestTask, which shows progressDialog2 until the
				// server replies.
				new RelationRequestTask( activity, activity.visitedAccountId, relationStatus, "058009" ).execute( new Void[0] );
				break;
			case 1:
				Intent mIntent = new Intent( activity, AccusationContentActivity.class );
				mIntent.putExtra( ".accusation_id", activity.visitedAccountId );
				mIntent.putExtra( ".accusation_type", 0 );
				activity.startActivity( mIntent );
				break;
			default:
				break;
		}
	}
}
