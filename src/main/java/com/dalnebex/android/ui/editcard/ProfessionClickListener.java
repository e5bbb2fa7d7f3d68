/*
 * Submit handler for the company and profession screen. When the job-title verified status is "2",
 * it first asks the user to confirm; otherwise it submits at once.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.view.AlertDialogBuilder;

class ProfessionClickListener implements View.OnClickListener {

	final EditCompanyProfessionActivity activity;

	ProfessionClickListener(EditCompanyProfessionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String verified = this.activity.zhiwuVerifiedStatus;

		// Putting the literal first keeps a null status from throwing, and a null status submits
		// at once.
		if ("2".equals(verified)) {
			AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
			builder.setMessage(R.string.dialog_edit_verified);
			builder.setPositiveButton(android.R.string.ok, new ProfessionConfirmListener(this));
			builder.setNegativeButton(android.R.string.cancel, new ProfessionCancelListener(this));
			builder.create().show();
		} else {
			this.activity.submit();
		}

	}

}
