/*
 * Opens the topic detail screen for a tapped row of the discussion list. It reads the topic from
 * the owning fragment's shared topics list and passes the topic's id as the ".topic_id" extra.
 */
package com.dalnebex.android.ui.discussion;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.topic.Topics;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;

class DiscussionItemClickListener implements AdapterView.OnItemClickListener {
    final DiscussionListFragment owner;

    DiscussionItemClickListener(DiscussionListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
    {
        // The position is shifted down by one, so list position 1 maps to topics index 0. A
        // position past the last topic, such as the footer row, is ignored.
        if (paramInt - 1 >= owner.topics.size()) {
            return;
        }
        Intent localIntent = new Intent(owner.getActivity(), Activity_TopicDetail.class);
        localIntent.putExtra(".topic_id", ((Topics)owner.topics.get(paramInt - 1)).getTopic().getTopicId());
        owner.startActivity(localIntent);
    }
}
