/*
 * Loads one online activity's detail in the background for the modify screen. onPreExecute shows
 * the screen's progress dialog, doInBackground asks the service for the stored id, and
 * onPostExecute dismisses the dialog and handles the answer. A successful result is stored in
 * activityDetailData and fillActivityData is called, and a failure result logs the user out. Any
 * other result toasts its message, and a null result, including one left by a caught exception,
 * shows a no-data toast.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.OnlineActivityDetail;
import com.dalnebex.android.service.OnlineActivityService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

/**
 * Raw AsyncTask, so the Object-typed overrides cast to and from the typed helpers loadDetail and
 * showDetail.
 */
class LoadActivityDetailTask extends AsyncTask {
    final Activity_SeminarModify modifyActivity;
    private String activityId;

    public LoadActivityDetailTask(Activity_SeminarModify modify, String activityId) {
        this.modifyActivity = modify;
        this.activityId = activityId;
    }

    protected OnlineActivityDetail loadDetail(Void... params) {
        OnlineActivityDetail onlineActivityDetail = null;
        try {
            onlineActivityDetail = OnlineActivityService.fetchOnlineActivityDetail(
                    this.modifyActivity, this.activityId);
        } catch (Exception e) {
            Logger.error("OnlineActivityModifyActivity", e.getMessage(), e);
        }
        return onlineActivityDetail;
    }

    protected void showDetail(OnlineActivityDetail detail) {
        this.modifyActivity.dismissDialog();
        if (detail != null) {
            if (detail.isSuccess()) {
                if (detail != null) {
                    this.modifyActivity.activityDetailData = detail;
                    this.modifyActivity.fillActivityData();
                    return;
                }
                return;
            } else if (detail.isFailure()) {
                RequestManager.logout(this.modifyActivity);
                return;
            } else {
                String hint = detail.getMessage();
                // The message is shown only when it is non-empty and does not contain the kick_off
                // string; otherwise nothing is shown.
                if (StringUtils.isNotEmpty(hint)
                        && !hint.contains(this.modifyActivity.getString(R.string.kick_off))) {
                    ToastUtil.showToast(this.modifyActivity, detail.getMessage(), "201");
                    return;
                }
                return;
            }
        }
        ToastUtil.showToast(this.modifyActivity, R.string.mine_installment_no_data);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadDetail((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showDetail((OnlineActivityDetail) result);
    }

    @Override
    protected void onPreExecute() {
        this.modifyActivity.showDialog();
    }
}
