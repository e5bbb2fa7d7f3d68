/*
 * Deletes a chat's locally stored messages and notices off the main thread. onPreExecute shows the
 * activity's progress dialog, doInBackground deletes by the group id, and onPostExecute closes the
 * dialog, queues the group for a server refresh and shows a success toast. The task reads
 * chatGroup and chatGroupId from the ChatDetailActivity it holds.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.NoticeManager;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.view.ToastUtil;

class DeleteChatTask extends AsyncTask<Void, Void, Boolean> {

    final ChatDetailActivity activity;

    DeleteChatTask(ChatDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Both deletes use the group id as the key, and the method returns true whenever both calls
     * return.
     */
    protected Boolean deleteChatInBackground(Void... arg0) {
        ChatDao.getInstance(activity).deleteByToUserId(activity.chatGroup.getGroupId());
        NoticeManager.getInstance(activity).deleteByUser(activity.chatGroup.getGroupId());
        return true;
    }

    /**
     * The result is never inspected, so the success toast appears on every completed run.
     */
    protected void showDeleteResult(Boolean result) {
        super.onPostExecute(result);

        activity.dismissDialog();
        ChatGroupApi.addPendingRefreshGroup(activity, activity.chatGroupId);
        ToastUtil.showToast(activity, R.string.succeeded_deleted);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return deleteChatInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        showDeleteResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

}
