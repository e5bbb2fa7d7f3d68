/*
 * Opens MyDraftActivity for a result, passing the extra "from_to" set to "1". The outcome comes
 * back to the activity's onActivityResult with request code 0.
 */
package com.dalnebex.android.ui.topic;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.my.MyDraftActivity;

class OpenDraftsListener implements View.OnClickListener {

    final Activity_TopicRelease activity;

    OpenDraftsListener(Activity_TopicRelease activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent myDraftIntent = new Intent(activity,MyDraftActivity.class);
        myDraftIntent.putExtra("from_to", "1");
        activity.startActivityForResult(myDraftIntent,0);
    }
}
