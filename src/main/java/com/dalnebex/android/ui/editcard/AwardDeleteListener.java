/*
 * Positive-button handler of the award delete confirmation dialog: it starts a background delete
 * of the chosen award, then closes the dialog.
 */
package com.dalnebex.android.ui.editcard;

import android.content.DialogInterface;

import com.dalnebex.android.bean.AwardList;

class AwardDeleteListener implements DialogInterface.OnClickListener {

	private final AwardList.Award award;

	final AwardLongClickListener parent;

	AwardDeleteListener(AwardLongClickListener parent, AwardList.Award award) {
		this.parent = parent;
		this.award = award;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The list activity is reached through the long-click listener that built the dialog.
		DeleteAwardTask delTask = new DeleteAwardTask(this.parent.activity, this.award);
		delTask.execute();

		dialog.dismiss();
	}

}
