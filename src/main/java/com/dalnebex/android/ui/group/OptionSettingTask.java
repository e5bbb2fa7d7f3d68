/*
 * Sends the group's message-notification switch state to the server off the main thread and keeps
 * notifyCheck in line with the reply. On success the group's msgNotify flag takes the new value,
 * and a failure reply logs the user out. Any other reply, or a null result, flips the switch back.
 * A progress dialog covers the call from onPreExecute to onPostExecute.
 */
package com.dalnebex.android.ui.group;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

class OptionSettingTask extends AsyncTask<Void, Void, ServiceCallback> {

    final GroupDetailActivity activity;

    /**
     * The new switch state; its opposite is what the switch returns to on error.
     */
    private boolean enabled;

    public OptionSettingTask(GroupDetailActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        // enabled=true sends 1 and false sends 0.
        int type = enabled ? 1 : 0;
        ServiceCallback result = null;

        try {
            result = ChatGroupApi.setMsgNotify(activity, activity.chatGroup.getGroupId(), type);
        } catch (JSONException e) {
            Logger.error(activity.tag, e.toString(), e);
        }

        // Null when a JSONException is caught, which is handled below as a connection error.
        return result;
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        super.onPostExecute(result);
        activity.dismissDialog();
        if (result != null) {
            if (result.isSuccess()) {
                ToastUtil.showToast(activity, R.string.self_setting_success);
                activity.chatGroup.setMsgNotify(enabled);
            } else if (result.isFailure()) {
                RequestManager.logout(activity);
            } else {
                // The switch is reverted, with or without a message, as the local flag keeps its
                // old value.
                String msg = result.getMessage();
                if (StringUtils.isNotEmpty(msg)) {
                    ToastUtil.showToast(activity, msg, "201");
                }
                // Revert the switch without triggering its listener
                activity.notifyCheck.setOnCheckedChangeListener(null);
                activity.notifyCheck.setChecked(!enabled);
                activity.notifyCheck.setOnCheckedChangeListener(activity.notifyListener);
            }
        } else {
            ToastUtil.showToast(activity, R.string.connect_error);
            // Same quiet revert as above: without detaching notifyListener, setChecked would call
            // it and could start another request.
            activity.notifyCheck.setOnCheckedChangeListener(null);
            activity.notifyCheck.setChecked(!enabled);
            activity.notifyCheck.setOnCheckedChangeListener(activity.notifyListener);
        }
    }
}
