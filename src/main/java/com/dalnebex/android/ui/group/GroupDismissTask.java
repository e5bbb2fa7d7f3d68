/*
 * Runs the GroupService.quitGroup request for the activity's groupId off the main thread and, on
 * success, removes the group's local data before closing the screen. The row id used for deletion
 * comes from activity.chatGroup, so that object must be loaded first. A failure reply logs the
 * user out. Other replies show the server message if there is one, and a null result shows a
 * connection error; in both cases the screen stays open.
 */
package com.dalnebex.android.ui.group;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.ui.chat.ChatActivity;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

class GroupDismissTask extends AsyncTask<Void, Void, ServiceCallback> {

    final GroupDetailActivity activity;

    GroupDismissTask(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected ServiceCallback doInBackground(Void... params) {
        ServiceCallback result = null;
        try {
            result = GroupService.quitGroup(activity, "C9_007", activity.groupId);
        } catch (JSONException e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(ServiceCallback result) {
        super.onPostExecute(result);
        activity.dismissDialog();
        if (result != null) {
            if (result.isSuccess()) {
                // The local group record is removed by row id and its chat messages by groupId,
                // the id those messages were addressed to.
                ChatGroupManager.getInstance(activity).deleteGroup(activity.chatGroup.getRowId());
                ChatDao.getInstance(activity).deleteByToUserId(activity.groupId);

                // ChatActivity is reached through its static instance and is closed too if one is
                // open, so no chat screen for the group is left behind.
                if (ChatActivity.getInstance() != null) {
                    ChatActivity.getInstance().finish();
                }
                // Set before finish() so the flag is already true while the activity closes.
                activity.skipSave = true;

                activity.finish();
            } else if (result.isFailure()) {
                RequestManager.logout(activity);
            } else {
                String msg = result.getMessage();
                if (StringUtils.isNotEmpty(msg)) {
                    ToastUtil.showToast(activity, msg, "201");
                }
            }
        } else {
            ToastUtil.showToast(activity, R.string.connect_error);
        }
    }
}
