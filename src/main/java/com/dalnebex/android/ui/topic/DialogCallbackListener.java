/*
 * Page-selection callback for Activity_TopicRelease that hides the activity's contentLayout when
 * it receives position -2.
 */
package com.dalnebex.android.ui.topic;

import android.view.View;

import com.dalnebex.android.view.OnPageSelectedListener;

class DialogCallbackListener implements
        OnPageSelectedListener {

    final Activity_TopicRelease activity;

    DialogCallbackListener(Activity_TopicRelease activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {

            // Only this value acts, and it only hides the layout; every other position is ignored.
            case -2:
                activity.contentLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}
