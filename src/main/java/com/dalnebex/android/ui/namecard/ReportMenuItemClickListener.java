/*
 * Handles taps in a report dialog that has a single action. The dialog is closed first. Row 0
 * opens AccusationContentActivity with the visited account id and accusation type 0. Any other row
 * only closes the dialog.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.ui.AccusationContentActivity;

class ReportMenuItemClickListener implements AdapterView.OnItemClickListener
{
	final SuperNameCardActivity activity;

	ReportMenuItemClickListener(SuperNameCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		activity.reportDialog.dismiss();
		switch ( position )
		{
			case 0:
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
