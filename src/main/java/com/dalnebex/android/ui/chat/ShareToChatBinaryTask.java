/*
 * Sends a binary message to one chat in the background for the share screen. The progress dialog
 * is shown before the send and dismissed after it; then the outcome is toasted and the screen
 * closes.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.view.ToastUtil;

class ShareToChatBinaryTask extends AsyncTask<Void, Void, Boolean> {

    final ShareToChatActivity activity;

    private String target;

    private int type;

    private byte[] data;

    private int length;

    /**
     * length is passed to the API separately from data; ShareToChatItemClickListener passes
     * data.length.
     */
    public ShareToChatBinaryTask(ShareToChatActivity activity, String target, int type, byte[] data, int length) {
        this.activity = activity;
        this.target = target;
        this.type = type;
        this.data = data;
        this.length = length;
    }

    protected Boolean sendBinaryInBackground(Void... unused) {
        Boolean result = false;

        try {
            // type is passed through unchanged; ShareToChatItemClickListener uses 102002.
            result = ChatGroupApi.sendMediaMessage(activity, target, type, data, length);
        } catch (Exception e) {
            Logger.error(activity.TAG, e.toString(), e);
            result = false;
        }

        return result;
    }

    protected void onBinarySent(Boolean success) {
        super.onPostExecute(success);
        activity.dismissDialog();

        if (success.booleanValue()) {
            ToastUtil.showToast(activity, R.string.toast_success_send);
        } else {
            ToastUtil.showToast(activity, R.string.toast_fail_send);
        }

        // The target chat is marked for refresh and the screen finished whether or not the send
        // succeeded.
        ChatGroupApi.addPendingRefreshGroup(activity, target);

        activity.finish();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected Boolean doInBackground(Void... input) {
        return sendBinaryInBackground(input);
    }

    @Override
    protected void onPostExecute(Boolean param) {
        onBinarySent(param);
    }

}
