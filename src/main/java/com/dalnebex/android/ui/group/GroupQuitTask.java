/*
 * Runs the GroupService.dismissGroup request for the activity's groupId in the background. On
 * success it deletes the local group and its chats, closes any open ChatActivity and ends the
 * screen with result code 212. It needs activity.chatGroup loaded for its row id. A failure reply
 * logs the user out, while other replies or a null result only show a message and keep the screen
 * open.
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

class GroupQuitTask extends AsyncTask<Void, Void, ServiceCallback> {

    final GroupDetailActivity activity;

    GroupQuitTask(GroupDetailActivity activity) {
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
            result = GroupService.dismissGroup(activity, "C9_007", activity.groupId);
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
                // The local record is deleted by row id, then the chat messages addressed to
                // groupId.
                ChatGroupManager.getInstance(activity).deleteGroup(activity.chatGroup.getRowId());
                ChatDao.getInstance(activity).deleteByToUserId(activity.groupId);

                if (ChatActivity.getInstance() != null) {
                    ChatActivity.getInstance().finish();
                }
                // Set ahead of finish() so it already holds while the activity closes.
                activity.skipSave = true;

                // setResult must come before finish() for the caller to receive the code.
                activity.setResult(212);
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
