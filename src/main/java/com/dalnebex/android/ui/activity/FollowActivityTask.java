/*
 * Saves a follower's edit of an activity on a background thread. onPreExecute sets a progress
 * message and shows the owner's dialog. doInBackground sends the activity id, the entered text and
 * the bookable count to ActivityApi.modifyActivityByFollower. onPostExecute closes the dialog and
 * chooses between finishing the screen, logging out, or showing a toast.
 */
package com.dalnebex.android.ui.activity;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.ActivityApi;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

/**
 * 保存修改后的活动
 */
class FollowActivityTask extends AsyncTask<Void, Void, ServiceCallback> {

    /**
     * Owning screen; its activityDetail must already be loaded and hold the count that
     * FollowSubmitClickListener wrote just before starting this task.
     */
    final ActivityManageModifyFollowActivity activity;
    private String userInput;

    public FollowActivityTask(ActivityManageModifyFollowActivity activity, String userInput) {
        this.activity = activity;
        this.userInput = userInput;
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        ServiceCallback callback = null;
        try {
            // Any exception, including a null activityDetail, is caught and logged. The result
            // then stays null, which onPostExecute reports with a generic toast.
            callback = ActivityApi.modifyActivityByFollower(activity,
                    activity.activityDetail.getActivityId(),
                    userInput,
                    activity.activityDetail.getActivityCanResvCnt());
        } catch (Exception e) {
            Logger.error("ActivityManageModifyFollowActivity", e.toString());
        }
        return callback;
    }

    @Override
    protected void onPostExecute(ServiceCallback callback) {
        super.onPostExecute(callback);
        activity.dismissDialog();
        if (callback != null) {
            if (callback.isSuccess()) {
                // RESULT_OK lets the screen that started this one see that the save went through
                // before this screen closes.
                activity.setResult(Activity.RESULT_OK);
                ToastUtil.showToast(activity, 2131034122);
                activity.finish();
            } else if (callback.isFailure()) {
                // An isFailure result logs the user out rather than showing a message.
                RequestManager.logout(activity);
            } else {
                //如果不是session超时的情况,显示错误消息
                String msg = callback.getMessage();
                // The message is shown only if it is non-empty and does not contain the given
                // resource string. Otherwise the failure passes silently.
                if (StringUtils.isNotEmpty(msg) && !msg.contains(activity.getString(2131034265))) {
                    ToastUtil.showToast(activity, callback.getMessage(), "201");
                }
            }
        } else {
            ToastUtil.showToast(activity, 2131034129);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.setMessage(2131034302);
        activity.showDialog();
    }
}
