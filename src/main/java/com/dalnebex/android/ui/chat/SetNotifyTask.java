/*
 * Sends the notify setting for the current group to the server and keeps the checkbox and
 * chatGroup in step with the answer. doInBackground maps enabled to 1 or 0 for
 * ChatGroupApi.setMsgNotify. onPostExecute stores the flag in chatGroup on success and logs out on
 * failure. For any other outcome, as for a null result, it puts the box back to the opposite of
 * enabled.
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

class SetNotifyTask extends AsyncTask<Void, Void, ServiceCallback> {

    final GroupChatDetailActivity activity;

    /**
     * The checkbox state that started this task, which is the value being requested.
     */
    private boolean enabled;

    public SetNotifyTask(GroupChatDetailActivity activity, boolean enabled) {
        super();
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        ServiceCallback result = null;
        try {
            result = ChatGroupApi.setMsgNotify(
                    activity, activity.chatGroup.getGroupId(), enabled ? 1 : 0);
        } catch (JSONException e) {
            Logger.error(activity.TAG, e.toString(), e);
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        super.onPostExecute(result);
        activity.dismissDialog();
        if (result == null) {
            ToastUtil.showToast(activity, R.string.toast_network_error);
            // Detaches the listener while reverting the box, so the revert does not start another
            // SetNotifyTask; notifyCheckListener is reattached after.
            activity.notifyCheckBox.setOnCheckedChangeListener(null);
            // !enabled ? true : false equals !enabled, so a request for true reverts the box to
            // unchecked.
            activity.notifyCheckBox.setChecked(!enabled ? true : false);
            activity.notifyCheckBox.setOnCheckedChangeListener(activity.notifyCheckListener);
            return;
        }
        if (result.isSuccess()) {
            ToastUtil.showToast(activity, R.string.toast_operation_success);
            // chatGroup is updated only once the server confirms, so it keeps its old value on
            // every other path.
            activity.chatGroup.setMsgNotify(enabled);
        } else if (result.isFailure()) {
            RequestManager.logout(activity);
        } else {
            // A refusal reverts the box, with or without a server message.
            String message = result.getMessage();
            if (StringUtils.isNotEmpty(message)) {
                ToastUtil.showToast(activity, message, "201");
            }
            activity.notifyCheckBox.setOnCheckedChangeListener(null);
            activity.notifyCheckBox.setChecked(!enabled ? true : false);
            activity.notifyCheckBox.setOnCheckedChangeListener(activity.notifyCheckListener);
        }
    }
}
