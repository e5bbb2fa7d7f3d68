/*
 * Click handler that asks Activity_TopicRelease to show its nav picker for activity.discussionNav.
 * It keeps no state besides the activity.
 */
package com.dalnebex.android.ui.topic;

import android.view.View;

/**
 * description : 选择归属话题
 *
 */

class ShowOptionsClickListener implements View.OnClickListener{

    final Activity_TopicRelease activity;

    ShowOptionsClickListener(Activity_TopicRelease activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showNavPicker(activity.discussionNav);
    }
}
