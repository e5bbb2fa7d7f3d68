/*
 * Sends a recommendation message of the given type to one group through
 * ChatGroupApi.sendRecommendMessage, showing the chooser activity's progressDialog while it runs.
 * Any exception during the send is logged and counts as a failure. Either way, the task toasts the
 * outcome, queues the group for refresh and finishes the activity.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.chat.RecommendInfo;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.view.ToastUtil;

class ForwardMessageTask extends AsyncTask<Void, Void, Boolean> {
    final ChooseFriendsActivity activity;
    private String groupId;
    /**
     * Unlike the other fields, this one is package-visible; it is passed unchanged to
     * sendRecommendMessage.
     */
    RecommendInfo message;
    private int msgType;

    public ForwardMessageTask(ChooseFriendsActivity activity,
            String groupId, int msgType, RecommendInfo recommendInfo) {
        this.activity = activity;
        this.groupId = groupId;
        this.msgType = msgType;
        this.message = recommendInfo;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean result = false;
        try {
            result = ChatGroupApi.sendRecommendMessage(
                    activity, groupId, msgType, message);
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
        } else {
            ToastUtil.showToast(activity, R.string.toast_send_message_fail);
        }
        // The refresh is queued even when the send failed, and finish closes the chooser in both
        // cases.
        ChatGroupApi.addPendingRefreshGroup(activity,
                groupId);
        activity.finish();
    }
}
