/*
 * Sends one text message to a group through ChatGroupApi.sendTextMessage, with memberId as its
 * third argument, while the chooser's progressDialog is shown. Exceptions are logged and treated
 * as a failed send. Success or failure is toasted, then the group is queued for refresh and the
 * chooser activity finishes.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.view.ToastUtil;

class InviteMembersTask extends AsyncTask<Void, Void, Boolean> {

    private String groupId;
    private String memberId;

    final ChooseFriendsActivity activity;

    public InviteMembersTask(ChooseFriendsActivity activity, String groupId,
            String memberId) {
        super();
        this.activity = activity;
        this.groupId = groupId;
        this.memberId = memberId;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean result = false;
        try {
            result = ChatGroupApi.sendTextMessage(activity, groupId, memberId);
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
        // Only the failure toast sits under the unbraced else, so the refresh and finish below run
        // in both cases.
        if (result) {
            ToastUtil.showToast(activity, R.string.toast_send_message_success);
        } else
            ToastUtil.showToast(activity, R.string.toast_send_message_fail);
        ChatGroupApi.addPendingRefreshGroup(activity,
                groupId);
        activity.finish();
    }

}
