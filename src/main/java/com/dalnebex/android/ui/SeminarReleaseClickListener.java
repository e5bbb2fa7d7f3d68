/*
 * Opens the seminar release page with no extras and keeps the current activity on the back stack,
 * so pressing Back returns to it.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.investment.seminar.Activity_SeminarRelease;

/**
 * 发布研讨会点击监听器。
 */
class SeminarReleaseClickListener implements View.OnClickListener {
	final SquareDynamicFabuActivity activity;

	SeminarReleaseClickListener(SquareDynamicFabuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Activity_SeminarRelease.class);
		activity.startActivity(intent);
	}
}
