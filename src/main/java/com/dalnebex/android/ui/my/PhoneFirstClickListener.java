/*
 * Validates the first change-phone input. An empty trimmed value focuses the field and sets an
 * error built from two string resources; otherwise ChangePhoneFirstTask checks it. The trimmed
 * value stays in activity.phoneNumber for the task to read.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.common.lib.util.StringUtils;

class PhoneFirstClickListener implements View.OnClickListener {

	final ChangePhoneFirstActivity activity;

	PhoneFirstClickListener(ChangePhoneFirstActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.phoneNumber = activity.phoneEdit.getText().toString().trim();
		if (StringUtils.isEmpty(activity.phoneNumber)) {
			activity.phoneEdit.requestFocus();
			activity.phoneEdit.setError(activity.getString(2131034293, activity.getString(2131034380)));
		} else {
			new ChangePhoneFirstTask(activity).execute();
		}
	}
}
