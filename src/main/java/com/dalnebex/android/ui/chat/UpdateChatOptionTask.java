/*
 * Sends the message-notification setting for a chat group to the server and reconciles the check
 * box with the answer. onPreExecute shows the progress dialog, doInBackground calls
 * ChatGroupApi.setMsgNotify, and onPostExecute closes the dialog and either stores the new value
 * in chatGroup or puts the check box back. A failure result logs the user out.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

class UpdateChatOptionTask extends AsyncTask<Void, Void, ServiceCallback> {

    final ChatDetailActivity activity;

    private boolean enable;

    public UpdateChatOptionTask(ChatDetailActivity activity, boolean enable) {
        this.activity = activity;
        this.enable = enable;
    }

    protected ServiceCallback updateInBackground(Void... arg0) {
        ServiceCallback response = null;
        // The server takes the flag as an int: true is sent as 1 and false as 0.
        int msgNotify = enable ? 1 : 0;
        try {
            response = ChatGroupApi.setMsgNotify(activity, activity.chatGroup.getGroupId(),
                    msgNotify);
        } catch (JSONException e) {
            Logger.error(activity.TAG, e.toString(), e);
        }
        return response;
    }

    /**
     * On success the check box already shows the user's choice, so only the model and a toast are
     * updated. A failure result logs out and leaves the box as it is. Any other response, or a
     * null response when a JSONException was caught, puts the box back to the opposite of enable,
     * and the model keeps its old value.
     */
    protected void applyUpdateResult(ServiceCallback result) {
        super.onPostExecute(result);

        activity.dismissDialog();

        if (result != null) {
            if (result.isSuccess()) {
                ToastUtil.showToast(activity, R.string.chat_update_succeeded);
                activity.chatGroup.setMsgNotify(enable);
            } else if (result.isFailure()) {
                RequestManager.logout(activity);
            } else {
                String message = result.getMessage();
                if (StringUtils.isNotEmpty(message)) {
                    ToastUtil.showToast(activity, message, "201");
                }
                // The listener is detached while reverting, so setChecked(!enable) does not
                // start another update. The revert happens with or without a message.
                activity.notifyCheckBox.setOnCheckedChangeListener(null);
                activity.notifyCheckBox.setChecked(!enable);
                activity.notifyCheckBox.setOnCheckedChangeListener(activity.notifyListener);
            }
        } else {
            // A null result means no response was parsed, so a generic failure toast is shown
            // instead of a server message.
            ToastUtil.showToast(activity, R.string.chat_update_failed);
            activity.notifyCheckBox.setOnCheckedChangeListener(null);
            activity.notifyCheckBox.setChecked(!enable);
            activity.notifyCheckBox.setOnCheckedChangeListener(activity.notifyListener);
        }
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        return updateInBackground(params);
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        applyUpdateResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

}
