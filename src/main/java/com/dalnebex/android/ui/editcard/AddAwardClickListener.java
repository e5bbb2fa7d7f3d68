/*
 * Opens the award-adding screen from the award list screen and asks for a result, so the list
 * activity hears when that screen finishes.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Intent;
import android.view.View;

class AddAwardClickListener implements View.OnClickListener {
	
	final EditAwardListActivity activity;
	
	AddAwardClickListener(EditAwardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

        Intent addAwardIntent = new Intent(activity, EditAddAwardActivity.class);
        // The outcome comes back to the list activity's onActivityResult under request code 100.
        activity.startActivityForResult(addAwardIntent, 100);
	}

}
