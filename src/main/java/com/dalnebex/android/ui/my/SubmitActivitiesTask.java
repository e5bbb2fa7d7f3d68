/*
 * Sends the selected activity ids to the server off the UI thread and handles the reply on the
 * activities preference screen. onPreExecute shows the activity's dialog, doInBackground calls
 * ServiceManager.setActivityPreference, and onPostExecute dismisses the dialog before acting on
 * the ServiceCallback status.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

class SubmitActivitiesTask extends AsyncTask<Void, Void, ServiceCallback> {

    final ActivitiesPreferenceActivity activity;
    private String accountIds;

    public SubmitActivitiesTask(ActivitiesPreferenceActivity activity, String accountIds) {
        this.activity = activity;
        this.accountIds = accountIds;
    }

    protected ServiceCallback submit(Void... params){
        ServiceCallback result = null;
        try{
            // Wrapping in brackets makes a JSON array literal: "a","b" becomes ["a","b"], and an
            // empty string becomes [].
            result = ServiceManager.setActivityPreference(activity, "[" + accountIds + "]");
        }catch(JSONException e){
            Logger.error("CntOfActivitiesActivity", e.toString(), e);
        }
        return result;
    }

    protected void onSubmitResult(ServiceCallback result) {
        super.onPostExecute(result);
        activity.dismissDialog();

        if(result != null){
            if(result.isSuccess()){
                ToastUtil.showToast(activity, R.string.msg_submit_activities_hint);
                // On success the hint toast shows and the preference screen finishes.
                activity.finish();
            }else if(result.isFailure()){
                // A failure status ends the session through RequestManager.logout; other statuses
                // show the server message only when it is not empty.
                RequestManager.logout(activity);
            }else{
                if(StringUtils.isNotEmpty(result.getMessage())){
                    ToastUtil.showToast(activity, result.getMessage(), "201");
                }
            }
        }else{
            ToastUtil.showToast(activity, R.string.err_request_failed);
        }
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        return submit(params);
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        onSubmitResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }
}
