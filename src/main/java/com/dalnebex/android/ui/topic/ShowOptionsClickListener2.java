/*
 * Behaves exactly like ShowOptionsClickListener: a click calls activity.showNavPicker with
 * activity.discussionNav, so either class can be attached to a view.
 */
package com.dalnebex.android.ui.topic;

import android.view.View;

/**
 * description : 选择归属话题
 *
 */

class ShowOptionsClickListener2 implements View.OnClickListener{

    final Activity_TopicRelease activity;

    ShowOptionsClickListener2(Activity_TopicRelease activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showNavPicker(activity.discussionNav);
    }
}
