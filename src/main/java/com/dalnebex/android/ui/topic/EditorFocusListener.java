/*
 * Ties the visibility of the activity's contentLayout to focus: the layout is visible while the
 * watched view holds focus and gone once it loses it.
 */
package com.dalnebex.android.ui.topic;

import android.view.View;

class EditorFocusListener implements
        View.OnFocusChangeListener {

    final Activity_TopicRelease activity;

    EditorFocusListener(Activity_TopicRelease activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean focus) {

        if (focus) {
            activity.contentLayout.setVisibility(View.VISIBLE);
        } else {
            activity.contentLayout.setVisibility(View.GONE);
        }
    }
}
