/*
 * Switches the profession form between two modes when a check box changes. Checked turns on only
 * the other-career field and greys the status label and profession text. Unchecked turns the
 * company and profession fields back on, turns off the other-career field and swaps the colours
 * back.
 */
package com.dalnebex.android.ui.editcard;

import android.widget.CompoundButton;

import com.dalnebex.android.R;

class ProfessionCheckListener implements CompoundButton.OnCheckedChangeListener {

	final EditCompanyProfessionActivity activity;

	ProfessionCheckListener(EditCompanyProfessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
		// The company name and profession fields are always enabled together, the opposite of the
		// other-career field.
		if (checked) {
			this.activity.companyNameEdit.setEnabled(false);
			this.activity.professionEdit.setEnabled(false);
			this.activity.otherCareerEdit.setEnabled(true);
			
			// Colours are set by hand along with the enabled state. The company name field's
			// colour stays the same in both branches.
			this.activity.statusLabel.setTextColor(activity.getResources().getColor(R.color.txt_gray));
			this.activity.professionEdit.setTextColor(activity.getResources().getColor(R.color.txt_gray));
			this.activity.otherCareerEdit.setTextColor(activity.getResources().getColor(R.color.txt_dark));
		} else {
			this.activity.companyNameEdit.setEnabled(true);
			this.activity.professionEdit.setEnabled(true);
			this.activity.otherCareerEdit.setEnabled(false);
			
			this.activity.statusLabel.setTextColor(activity.getResources().getColor(R.color.txt_dark));
			this.activity.professionEdit.setTextColor(activity.getResources().getColor(R.color.txt_dark));
			this.activity.otherCareerEdit.setTextColor(activity.getResources().getColor(R.color.txt_gray));
		}
	};

}
