/*
 * Renames a chat group on the server off the UI thread and reports the outcome on the calling
 * screen. onPreExecute shows the activity's progress dialog. doInBackground hands off to
 * renameInBackground, which reads chatGroupId and groupName from the activity. onPostExecute
 * passes the result to onRenamed, which dismisses that dialog first on every path.
 */
package com.dalnebex.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

class ChangeGroupChatNameTask extends AsyncTask<Void, Void, ServiceCallback> {

    final ChangeGroupChatNameActivity activity;

    ChangeGroupChatNameTask(ChangeGroupChatNameActivity activity) {
        this.activity = activity;
    }

    protected ServiceCallback renameInBackground(Void... input) {
        // Stays null when the call throws, and onRenamed reports null as a network error.
        ServiceCallback callback = null;
        try {
            callback = ChatGroupApi.renameGroup(activity,
                    activity.chatGroupId, activity.groupName);
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return callback;
    }

    protected void onRenamed(ServiceCallback callback) {
        super.onPostExecute(callback);
        activity.dismissDialog();

        if (callback != null) {
            // On success the new name goes back to the caller under the extra key
            // ".chatgroup_name" with RESULT_OK, and then the screen closes.
            if (callback.isSuccess()) {
                Intent intent = new Intent();
                intent.putExtra(".chatgroup_name", activity.groupName);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            } else if (callback.isFailure()) {
                // A failure result signs the user out instead of showing a message.
                RequestManager.logout(activity);
            } else {
                String message = callback.getMessage();
                // Any other result shows the server's message, but only when that message is
                // non-empty.
                if (StringUtils.isNotEmpty(message)) {
                    ToastUtil.showToast(activity, message, "201");
                }
            }
        } else {
            ToastUtil.showToast(activity, R.string.toast_network_error);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected ServiceCallback doInBackground(Void... input) {
        return renameInBackground(input);
    }

    @Override
    protected void onPostExecute(ServiceCallback param) {
        onRenamed(param);
    }

}
