package com.dalnebex.android.ui.activity;

import android.view.View;

import com.common.lib.util.StringUtils;

class FollowSubmitClickListener implements View.OnClickListener {

    final ActivityManageModifyFollowActivity owner;

    FollowSubmitClickListener(ActivityManageModifyFollowActivity owner) {
        this.owner = owner;
    }


    /**
     * Needs non-empty follow text and a place count. The count is written into activityDetail
     * because FollowActivityTask reads it from there. The follow text is checked first, so its
     * error shows when both are empty.
     */
    @Override
    public void onClick(View v) {
        String follow = owner.followEdit.getText().toString();
        if (StringUtils.isEmpty(follow)) {
            owner.followEdit.requestFocus();
            owner.followEdit.setError(owner.getString(2131034686));
            return;
        }
        String resvCnt = owner.resvCntEdit.getText().toString();
        if (StringUtils.isEmpty(resvCnt)) {
            owner.resvCntEdit.requestFocus();
            owner.resvCntEdit.setError(owner.getString(2131034702));
            return;
        } else {
            owner.activityDetail.setActivityCanResvCnt(resvCnt);
        }
        new FollowActivityTask(owner, follow).execute();
    }

}
