/*
 * Opens the topic release page and then finishes the current activity, so pressing Back there does
 * not come back to this screen.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.topic.Activity_TopicRelease;

class TopicReleaseFinishClickListener implements View.OnClickListener {
	final SquareDynamicFabuActivity160 activity;

	TopicReleaseFinishClickListener(SquareDynamicFabuActivity160 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Activity_TopicRelease.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
