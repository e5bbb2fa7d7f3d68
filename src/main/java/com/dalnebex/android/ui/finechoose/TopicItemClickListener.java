/*
 * Opens the topic detail screen for a tapped row, passing that row's topic id as ".topic_id".
 */
package com.dalnebex.android.ui.finechoose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.ui.topic.Activity_TopicDetail;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
	final TopicListFragment fragment;

	TopicItemClickListener(TopicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions run one ahead of the topics indexes. With 10 topics, position 11 gives
		// index 10 and is ignored, which covers rows such as the end footer.
		if (position - 1 >= this.fragment.topics.size()) {
			return;
		}
		Intent intent = new Intent(this.fragment.getActivity(), Activity_TopicDetail.class);
		intent.putExtra(".topic_id", this.fragment.topics.get(position - 1).getTopic().getTopicId());
		this.fragment.startActivity(intent);
	}
}
