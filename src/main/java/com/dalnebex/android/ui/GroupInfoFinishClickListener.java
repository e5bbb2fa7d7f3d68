/*
 * Opens the group info form and then finishes the current activity, so pressing Back in the form
 * does not return to this screen.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.group.FillInGroupInfoActivity;

class GroupInfoFinishClickListener implements View.OnClickListener {
	final SquareDynamicFabuActivity160 activity;

	GroupInfoFinishClickListener(SquareDynamicFabuActivity160 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FillInGroupInfoActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
