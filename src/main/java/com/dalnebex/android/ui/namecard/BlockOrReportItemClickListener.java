/*
 * Handles taps in the report dialog's list, closing the dialog first. Row 0 starts a
 * SetBlacklistTask with action 0 for the visited account. Row 1 opens AccusationContentActivity
 * with that account id and accusation type 0. Other rows only close the dialog.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.ui.AccusationContentActivity;

class BlockOrReportItemClickListener implements AdapterView.OnItemClickListener
{
	final SuperNameCardActivity activity;

	BlockOrReportItemClickListener(SuperNameCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		activity.reportDialog.dismiss();
		switch ( position )
		{
			case 0:
				// Action 0 makes SetBlacklistTask set the relation status to 017007 once the
				// server reports success.
				new SetBlacklistTask( activity, activity.visitedAccountId, 0 ).execute( new Void[0] );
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
