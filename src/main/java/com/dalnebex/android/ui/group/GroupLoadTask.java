/*
 * Fetches the group's details for activity.groupId in the background and installs them as
 * activity.chatGroup. The screen shows its empty state while loading. On success the server copy
 * replaces chatGroup but keeps the top flag and row id held in local storage, and then the screen
 * is rendered and its role-dependent state applied. A failure reply logs the user out, and any
 * other reply or a null result shows the retry state with a message.
 */
package com.dalnebex.android.ui.group;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupListResponse;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONException;

class GroupLoadTask extends AsyncTask<Void, Void, ChatGroupListResponse> {

    final GroupDetailActivity activity;

    GroupLoadTask(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before the request, so the previous content is hidden while
        // loading.
        activity.showEmptyState();
    }

    @Override
    protected ChatGroupListResponse doInBackground(Void... params) {
        ChatGroupListResponse result = null;
        try {
            result = GroupService.getGroupInfo(activity, "C9_007", activity.groupId);
        } catch (JSONException e) {
            Logger.error(activity.tag, e.toString(), e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(ChatGroupListResponse result) {
        super.onPostExecute(result);
        if (result != null) {
            if (result.isSuccess()) {
                activity.hideStatus();
                // Cleared only on success, so a failed load leaves a reload still requested.
                activity.needReloadFlag = false;

                // Only the first group of the reply is used; the list must hold at least one
                // group, or get(0) throws.
                activity.chatGroup = (ChatGroup) result.getGroups().get(0);

                // Keep the locally stored top flag and row id of this group
                ChatGroup chatGroup = ChatGroupApi.loadGroupChat(activity, activity.chatGroup.getGroupId());
                // With no local record the server values stay. The row id set here is the one the
                // quit and dismiss tasks use to delete the local group.
                if (chatGroup != null) {
                    activity.chatGroup.setTop(chatGroup.isTop());
                    activity.chatGroup.setRowId(chatGroup.getRowId());
                }

                activity.renderGroup();

                // Runs after renderGroup and uses the role code and group type of the group just
                // loaded.
                activity.applyRoleState(activity.chatGroup.getGroupRoleCode(),
                        activity.chatGroup.getGroupType());

                activity.hideStatus();

            } else if (result.isFailure()) {
                RequestManager.logout(activity);
            } else {
                activity.showRetryState();

                String errorMessage = result.getMessage();
                if (StringUtils.isNotEmpty(errorMessage)) {
                    ToastUtil.showToast(activity, errorMessage, "201");
                }
            }
        } else {
            activity.showRetryState();

            ToastUtil.showToast(activity, R.string.connect_error);
        }
    }
}
