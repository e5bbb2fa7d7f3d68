/*
 * Deletes the group's local chat records and notices off the main thread. Back on the main thread,
 * it marks the group for a pending refresh and shows a success toast. doInBackground always
 * returns true, so the toast does not depend on the outcome of the deletions.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.NoticeManager;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.view.ToastUtil;

class ClearHistoryTask extends AsyncTask<Void, Void, Boolean> {

	final GroupChatDetailActivity activity;
	ClearHistoryTask(GroupChatDetailActivity activity)
	{
		this.activity = activity;
	}
	@Override
	protected Boolean doInBackground(Void... params) {
		// Both deletions key on the group id taken from chatGroup.
		ChatDao.getInstance(activity).deleteByToUserId(
		        activity.chatGroup.getGroupId());
		NoticeManager.getInstance(activity).deleteByUser(
		        activity.chatGroup.getGroupId());
		return true;
	}
    
    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    	activity.showDialog();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        activity.dismissDialog();
        ChatGroupApi.addPendingRefreshGroup(activity,
                activity.chatGroupId);
        ToastUtil.showToast(activity, R.string.toast_delete_success);
    }
}
