/*
 * Opens the seminar release page and then finishes the current activity, so pressing Back on that
 * page does not come back to this screen.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.investment.seminar.Activity_SeminarRelease;

class SeminarReleaseFinishClickListener implements View.OnClickListener {
	final SquareDynamicFabuActivity160 activity;

	SeminarReleaseFinishClickListener(SquareDynamicFabuActivity160 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Activity_SeminarRelease.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
