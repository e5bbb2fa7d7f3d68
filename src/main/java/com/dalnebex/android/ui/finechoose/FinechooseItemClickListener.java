/*
 * Opens the topic detail screen for a tapped feed row, passing the topic id as ".topic_id".
 */
package com.dalnebex.android.ui.finechoose;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.topic.Topics;
import com.dalnebex.android.ui.topic.Activity_TopicDetail;

class FinechooseItemClickListener implements AdapterView.OnItemClickListener {
    final FinechooseFragment owner;

    FinechooseItemClickListener(FinechooseFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Resolving the item through the parent's adapter accounts for the banner header. The
        // header row's item is null, so the check below ignores it.
        Topics localTopics = (Topics) paramAdapterView.getItemAtPosition(paramInt);
        if (localTopics == null) {
            return;
        }
        Intent localIntent = new Intent(owner.getActivity(), Activity_TopicDetail.class);
        localIntent.putExtra(".topic_id", localTopics.getTopic().getTopicId());
        owner.startActivity(localIntent);
    }
}
