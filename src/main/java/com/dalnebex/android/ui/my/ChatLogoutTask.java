/*
 * Clears stored chat messages and chat groups on a background thread, with the settings activity's
 * dialog shown meanwhile. doInBackground runs logoutChat, and handleLogoutResult turns its Boolean
 * into a cache-cleared or cache-failed toast after dismissing the dialog.
 */
package com.dalnebex.android.ui.my;

import android.os.AsyncTask;

import com.dalnebex.android.R;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.view.ToastUtil;

class ChatLogoutTask extends AsyncTask<Void, Void, Boolean> {

    final SettingsActivity activity;

    ChatLogoutTask(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return logoutChat();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // 处理结果：提示清除成功或失败
        handleLogoutResult(result);
    }

    /**
     * Messages are cleared before groups, and response only becomes true after both calls have
     * returned.
     */
    protected Boolean logoutChat() {
        Boolean response = false;
        try {
            // If clearMessages throws, deleteAll is skipped, the exception is discarded and false is
            // returned.
            ChatDao.getInstance(activity).clearMessages();
            ChatGroupManager.getInstance(activity).deleteAll();
            response = true;
        } catch (Exception e) {
            // 清除失败时返回 false
        }

        return response;
    }

    /**
     * logoutChat starts from false and only ever assigns true, so result is never null and
     * unboxing it in the if cannot throw.
     */
    protected void handleLogoutResult(Boolean result) {
        super.onPostExecute(result);
        activity.dismissDialog();
        if (result) {
            ToastUtil.showToast(activity, R.string.clear_cache_successfully);
        } else {
            ToastUtil.showToast(activity, R.string.clear_cache_failed);
        }
    }
}
