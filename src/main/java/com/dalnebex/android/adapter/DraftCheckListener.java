/*
 * Check-box listener bound to one draft topic. It copies each checked change into that topic, so
 * the topic list, not the views, holds the selection.
 */
package com.dalnebex.android.adapter;

import android.widget.CompoundButton;

import com.dalnebex.android.bean.topic.MyDraftTopic;

class DraftCheckListener implements CompoundButton.OnCheckedChangeListener {
	final DraftTopicAdapter adapter;
	private final MyDraftTopic topic;

	DraftCheckListener(DraftTopicAdapter draftTopicAdapter, MyDraftTopic myDraftTopic) {
		adapter = draftTopicAdapter;
		topic = myDraftTopic;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
		// Both transitions are recorded; unchecking clears the topic's flag.
		topic.setChecked(isChecked);
	}
}
