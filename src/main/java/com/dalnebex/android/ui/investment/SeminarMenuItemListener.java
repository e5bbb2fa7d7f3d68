/*
 * Turns a seminar popup choice into an activity launch, then closes the popup.
 */
package com.dalnebex.android.ui.investment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.ui.investment.seminar.Activity_SeminarManage;
import com.dalnebex.android.ui.investment.seminar.Activity_SeminarRelease;

class SeminarMenuItemListener implements AdapterView.OnItemClickListener {
	final InvestmentFragment owner;
	SeminarMenuItemListener(InvestmentFragment owner){
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent seminarIntent =null;
		// Position 0 opens Activity_SeminarRelease and 1 opens Activity_SeminarManage, matching
		// the seminarMenuItems order; other positions start nothing.
		if(position == 0){
			seminarIntent = new Intent(owner.getActivity(), Activity_SeminarRelease.class);
		}else if(position ==1){
			seminarIntent = new Intent(owner.getActivity(), Activity_SeminarManage.class);
		}
		if(seminarIntent!=null){
			owner.startActivity(seminarIntent);
		}
		// Runs on every click, so the popup closes even when no activity was started.
		owner.popupWindow.dismiss();
		owner.popupWindow = null;
	}
	
}
