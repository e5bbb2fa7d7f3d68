/*
 * Maps a row chosen in the gender dialog to a code in activity.tempState and starts
 * UpdateGenderTask. Position 1 stores 0 and position 2 stores 1, each dismissing the dialog first.
 * Any other position does nothing.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;
import android.widget.AdapterView;

class GenderItemClickListener implements AdapterView.OnItemClickListener {
	final EditNameCardActivity activity;
	GenderItemClickListener(EditNameCardActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent,View view,int position,long id) {
		switch(position){
		case 1:
			activity.choiceDialog.dismiss();
			// Must be set before execute(), since the task reads tempState in the background
			// rather than taking it as an argument.
			activity.tempState=0;
			new UpdateGenderTask(activity).execute();
			break;
		case 2:
			activity.choiceDialog.dismiss();
			activity.tempState=1;
			new UpdateGenderTask(activity).execute();
			break;
		}
	}
}
