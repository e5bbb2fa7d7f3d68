/*
 * Sends one privacy flag to the server and restores the matching checkbox when the change is
 * refused or gets no reply. Each check listener builds the task with its own box, server method
 * name and flag name, and the request posts flagValue as 1 or 0 under the C2_029 code. The dialog
 * is shown before the request and dismissed once the result arrives.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;
import android.widget.CheckBox;

import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;

import org.json.JSONException;

class UpdatePrivacyFlagTask extends AsyncTask<Void, Void, ServiceCallback> {

    final PrivacySettingsActivity activity;

    /**
     * The box whose change started the task; it is passed to activity.toggleBox in the two error
     * branches.
     */
    private CheckBox checkBox;

    private String methodName;

    private String flagName;

    private boolean flagValue;

    public UpdatePrivacyFlagTask(PrivacySettingsActivity activity,
            CheckBox checkBox, String methodName, String flagName,
            boolean flagValue) {
        super();
        this.activity = activity;
        this.checkBox = checkBox;
        this.methodName = methodName;
        this.flagName = flagName;
        this.flagValue = flagValue;
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        return requestPrivacyUpdate(params);
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        onPrivacyUpdateResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    protected ServiceCallback requestPrivacyUpdate(Void... arg0) {
        ServiceCallback returnValue = null;
        try {
            int flagInt = flagValue ? 1 : 0;
            returnValue = ServiceManager.postUserAction(activity,
                    "C2_029", methodName, flagName, flagInt);
        } catch (JSONException re) {
            // The logged exception leaves returnValue null, so the box is restored by the null
            // branch.
            Logger.error(activity.TAG6, re.toString(), re);
        }
        return returnValue;
    }

    protected void onPrivacyUpdateResult(ServiceCallback result) {
        super.onPostExecute(result);

        activity.dismissDialog();

        if (result != null) {
            if (result.isSuccess()) {
                // Success leaves the box as the user set it.
                ToastUtil.showToast(activity, 2131034185);
            } else if (result.isFailure()) {
                // A failure logs the user out without restoring the box.
                RequestManager.logout(activity);
            } else {
                final String message = result.getMessage();
                if (StringUtils.isNotEmpty(message)) {
                    ToastUtil
                            .showToast(activity, message, "201");
                }
                // restore the box state
                activity.toggleBox(checkBox);
            }

        } else {
            // A null result, which is also what a JSONException produces, shows a fixed toast
            // before the box is restored.
            ToastUtil.showToast(activity, 2131034131);
            // restore the box state
            activity.toggleBox(checkBox);
        }
    }

}
