/*
 * Sends a recommendation message of a given type to one chat in the background for the share
 * screen. The progress dialog stays up meanwhile; then the outcome is toasted and the screen
 * closes.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.chat.RecommendInfo;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.view.ToastUtil;

class ShareToChatRecommendTask extends AsyncTask<Void, Void, Boolean> {

    final ShareToChatActivity activity;

    private String target;

    private int type;

    /**
     * ShareToChatItemClickListener builds payload from the stored message's recommendation JSON.
     */
    RecommendInfo payload;

    public ShareToChatRecommendTask(ShareToChatActivity activity, String target, int type, RecommendInfo payload) {
        this.activity = activity;
        this.target = target;
        this.type = type;
        this.payload = payload;
    }

    protected Boolean sendPayloadInBackground(Void... unused) {
        Boolean result = false;

        try {
            // type is passed on as read from the forwarded message.
            result = ChatGroupApi.sendRecommendMessage(activity, target, type, payload);
        } catch (Exception e) {
            Logger.error(activity.TAG, e.toString(), e);
            result = false;
        }

        return result;
    }

    protected void onPayloadSent(Boolean success) {
        super.onPostExecute(success);
        activity.dismissDialog();

        if (success.booleanValue()) {
            ToastUtil.showToast(activity, R.string.toast_success_send);
        } else {
            ToastUtil.showToast(activity, R.string.toast_fail_send);
        }

        // The target chat is marked for refresh and the screen finished on success and failure
        // alike.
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
        return sendPayloadInBackground(input);
    }

    @Override
    protected void onPostExecute(Boolean param) {
        onPayloadSent(param);
    }

}
