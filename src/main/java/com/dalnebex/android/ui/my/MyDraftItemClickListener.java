/*
 * Handles taps on draft rows in two modes, told apart by whether the bottom left button is
 * visible. In edit mode a tap toggles the draft's checked flag and its presence in selectedTopics.
 * Otherwise the draft is either returned to the calling screen or opened for publishing.
 */
package com.dalnebex.android.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.topic.MyDraftTopic;
import com.dalnebex.android.ui.topic.Activity_TopicRelease;

class MyDraftItemClickListener implements AdapterView.OnItemClickListener {

    final MyDraftActivity activity;

    MyDraftItemClickListener(MyDraftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position
            , long id) {
        MyDraftTopic topic = (MyDraftTopic) parent.getItemAtPosition(position);
        if (activity.bottomLeftButton.getVisibility() == View.VISIBLE) {

            // Matches by id, not by object, and stops at the first match.
            if (topic != null && activity.topics != null) {
                for (int i = 0; i < activity.topics.size(); i++) {
                    if (activity.topics.get(i).getId().equals(topic.getId())) {
                        if (activity.topics.get(i).getChecked()) {
                            activity.topics.get(i).setChecked(false);
                            // Removal from selectedTopics happens only when the clicked object is
                            // itself an element of topics.
                            if (activity.topics.contains(topic)) {
                                activity.selectedTopics.remove(topic);
                            }
                        } else {
                            activity.topics.get(i).setChecked(true);
                            // Also flags the clicked object, so the entry added to selectedTopics
                            // is checked as well.
                            topic.setChecked(true);
                            activity.selectedTopics.add(topic);
                        }
                        break;
                    }
                }
            }
            activity.draftAdapter.notifyDataSetChanged();

        } else {

            // When fromPage is "1", the draft is returned as the result under the "topics" key of
            // the starting intent and the screen closes. Otherwise a release screen opens with the
            // draft and from_to "1".
            if (activity.fromPage != null
                    && activity.fromPage.equals("1")
                    ) {
                Intent resultIntent = activity.getIntent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("topics", topic);
                resultIntent.putExtras(bundle);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();

            } else {
                Intent intent = new Intent(activity, Activity_TopicRelease.class);
                intent.putExtra("topics", topic);
                intent.putExtra("from_to", "1");
                activity.startActivity(intent);
            }
        }
    }
}
