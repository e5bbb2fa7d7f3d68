/*
 * Sends one media message, made of a type, content bytes and a duration, to a friend or group id
 * through ChatGroupApi.sendMediaMessage, with the chooser's progressDialog shown meanwhile. Any
 * exception is logged and counts as a failed send. Afterwards the outcome is toasted, friendId is
 * queued for refresh and the chooser finishes.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.view.ToastUtil;

class SendMessageTask extends AsyncTask<Void, Void, Boolean> {

    final ChooseFriendsActivity activity;
    private String friendId;
    private byte[] content;
    /**
     * msgType and duration are passed to sendMediaMessage unchanged, along with the content bytes.
     */
    private int msgType, duration;

    public SendMessageTask(ChooseFriendsActivity activity, String friendId, int msgType,
            byte[] content, int duration) {
        super();
        this.activity = activity;
        this.friendId = friendId;
        this.msgType = msgType;
        this.content = content;
        this.duration = duration;
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        boolean result = false;
        try {
            result = ChatGroupApi.sendMediaMessage(activity,
                    friendId, msgType, content, duration);
        } catch (Exception e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog.show();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
        if (result) {
            ToastUtil.showToast(activity, R.string.toast_send_message_success);
        } else
            ToastUtil.showToast(activity, R.string.toast_send_message_fail);
        // Runs after either toast, because only the failure toast sits under the unbraced else.
        ChatGroupApi.addPendingRefreshGroup(activity,
                friendId);
        activity.finish();
    }

}
