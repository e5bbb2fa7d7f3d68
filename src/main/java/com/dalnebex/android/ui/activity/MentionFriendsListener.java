/*
 * Opens the friend picker for @-mentions. It first hides the soft keyboard over the comment input,
 * then starts ActivityFriendsAtListActivity for a result, passing the event id and request code
 * 500.
 */
package com.dalnebex.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MentionFriendsListener implements View.OnClickListener {

    final ActivityCommentListActivity activity;

    MentionFriendsListener(ActivityCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
        Intent intent = new Intent(activity, ActivityFriendsAtListActivity.class);
        intent.putExtra(".activity_id", activity.activityId);
        activity.startActivityForResult(intent, 500);
    }

}
