/*
 * Opens EditNameCardActivity for a result. Request code 1 identifies this launch when the result
 * comes back to SuperNameCardActivity.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.editcard.EditNameCardActivity;

class EditCardClickListener implements View.OnClickListener
{
	final SuperNameCardActivity activity;

	EditCardClickListener(SuperNameCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick( View v )
	{
		Intent mIntent = new Intent( activity, EditNameCardActivity.class );
		activity.startActivityForResult( mIntent, 1 );
	}
}
