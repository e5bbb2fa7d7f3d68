/*
 * Checks the follow screen's two inputs in order: the text first, then the bookable count. It
 * marks the first empty one with an error and focuses it. When both are filled, it starts
 * FollowActivityTask.
 */
package com.dalnebex.android.ui.activity;

import android.view.View;

import com.common.lib.util.StringUtils;

class FollowSubmitClickListener implements View.OnClickListener {

    final ActivityManageModifyFollowActivity owner;

    FollowSubmitClickListener(ActivityManageModifyFollowActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View v) {
        String follow = owner.publishWordEdit.getText().toString();
        if (StringUtils.isEmpty(follow)) {
            owner.publishWordEdit.requestFocus();
            owner.publishWordEdit.setError(owner.getString(2131034686));
            return;
        }
        String resvCnt = owner.resvCountEdit.getText().toString();
        if (StringUtils.isEmpty(resvCnt)) {
            owner.resvCountEdit.requestFocus();
            owner.resvCountEdit.setError(owner.getString(2131034702));
            return;
        } else {
            // The count must be written into activityDetail before the task starts, because
            // FollowActivityTask reads it from there and not from the field.
            owner.activityDetail.setActivityCanResvCnt(resvCnt);
        }
        // Only the text is handed to the task. The count travels through activityDetail.
        new FollowActivityTask(owner, follow).execute();
    }

}
