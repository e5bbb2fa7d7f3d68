/*
 * Opens the topic release page with no extras and keeps the current activity on the back stack, so
 * Back returns to it.
 */
package com.dalnebex.android.ui;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.topic.Activity_TopicRelease;

/**
 * 发布话题点击监听器。
 *
 */
class TopicReleaseClickListener implements View.OnClickListener {
	final SquareDynamicFabuActivity activity;

	TopicReleaseClickListener(SquareDynamicFabuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Activity_TopicRelease.class);
		activity.startActivity(intent);
	}
}
