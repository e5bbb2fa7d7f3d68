/*
 * Loads the activity detail for the follower edit screen in the same way LoadActivityDetailTask
 * does for the full edit screen. The background call is the same, and the post-execute branches
 * match: store and show on success, log out on isFailure, show a filtered message on other
 * failures, and show a generic toast on null.
 */
package com.dalnebex.android.ui.activity;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.ActivityDetail;
import com.dalnebex.android.service.ActivityApi;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

class LoadFollowDetailTask extends AsyncTask<Void, Void, ActivityDetail> {

    private String activityId;
    final ActivityManageModifyFollowActivity activity;

    public LoadFollowDetailTask(ActivityManageModifyFollowActivity activity, String activityId) {
        this.activity = activity;
        this.activityId = activityId;
    }

    @Override
    protected ActivityDetail doInBackground(Void... params) {
        ActivityDetail detail = null;
        try {
            // Any exception is logged, and the task returns null. onPostExecute reports that with
            // the generic toast.
            detail = ActivityApi.getActivityDetail(activity, activityId);
        } catch (Exception e) {
            Logger.error("ActivityManageModifyFollowActivity", e.getMessage(), e);
        }
        return detail;
    }

    @Override
    protected void onPostExecute(ActivityDetail detail) {
        activity.dismissDialog();
        if (detail != null) {
            if (detail.isSuccess()) {
                if (detail != null) {
                    // FollowSubmitClickListener and FollowActivityTask later read from this
                    // object, so it must be set before any save.
                    activity.activityDetail = detail;
                    activity.showActivityDetail();
                }
            } else if (detail.isFailure()) {
                RequestManager.logout(activity);
            } else {
                //如果不是session超时的情况,显示错误消息
                String msg = detail.getMessage();
                // The message is shown only when it is non-empty and does not contain this
                // resource string.
                if (StringUtils.isNotEmpty(msg) && !msg.contains(activity.getString(2131034265))) {
                    ToastUtil.showToast(activity, detail.getMessage(), "201");
                }
            }
        } else {
            ToastUtil.showToast(activity, 2131034131);
        }
    }

    @Override
    protected void onPreExecute() {
        activity.showDialog();
    }
}
