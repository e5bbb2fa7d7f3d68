/*
 * Fetches a chat's group information from the server and applies it to a ChatDetailActivity.
 * onPreExecute shows the progress dialog, doInBackground calls ChatGroupApi.getGroupInfo with code
 * "C8_003" and the activity's chatGroupId, and onPostExecute merges members and name into
 * activity.chatGroup, refreshes the member grid and check boxes, and then calls bindListeners. A
 * failure result logs the user out.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupListResponse;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class LoadChatDetailTask extends AsyncTask<Void, Void, ChatGroupListResponse> {

    final ChatDetailActivity activity;

    LoadChatDetailTask(ChatDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * A JSONException is printed and null is returned, and applyChatInfo treats that the same as
     * no response.
     */
    protected ChatGroupListResponse fetchChatInfo(Void... arg0) {
        ChatGroupListResponse response = null;
        try {
            response = ChatGroupApi.getGroupInfo(activity, "C8_003",
                    activity.chatGroupId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * The dialog is closed first, so it goes away on every outcome, including a null result.
     */
    protected void applyChatInfo(ChatGroupListResponse result) {
        super.onPostExecute(result);

        activity.dismissDialog();

        if (result != null) {
            if (result.isSuccess()) {
                if (result.getGroups() != null) {
                    // Only the first group in the response is used, and server members replace the
                    // local list only when the server sent some.
                    ChatGroup chatGroup = result.getGroups().get(0);
                    if (chatGroup.getMembers() != null) {
                        activity.chatGroup.setMembers(chatGroup.getMembers());
                    }

                    if (StringUtils.isNotEmpty(chatGroup.getGroupName())) {
                        activity.chatGroup.setGroupName(chatGroup.getGroupName());
                    } else {
                        // With no server name, each member whose account id differs from the
                        // current user's overwrites the name in turn, so the last one wins:
                        // members [me, Ann, Bo] give "Bo". Each candidate uses the real name or
                        // nickname as isShowRealName says, falling back to the account id.
                        if (activity.chatGroup.getMembers() != null) {
                            for (int i = 0; i < activity.chatGroup.getMembers().size(); i++) {
                                if (!activity.chatGroup.getMembers().get(i).getAccountId()
                                        .equals(UserSession.getAccountId(activity))) {
                                    String name = "";
                                    if (activity.chatGroup.getMembers().get(i)
                                            .isShowRealName())
                                        name = activity.chatGroup.getMembers()
                                                .get(i).getName();
                                    else
                                        name = activity.chatGroup.getMembers()
                                                .get(i).getNickName();
                                    if (StringUtils.isEmpty(name))
                                        name = activity.chatGroup.getMembers()
                                                .get(i).getAccountId();
                                    activity.chatGroup.setGroupName(name);
                                }
                            }
                        }
                    }
                }
            } else if (result.isFailure()) {
                RequestManager.logout(activity);
            }
        }

        // This runs whatever the response was, so a failed or null fetch still shows the locally
        // held group. The adapter gets a copy, so adapter edits do not change chatGroup's list.
        if (activity.chatGroup != null) {
            activity.members = activity.chatGroup.getMembers();

            List<GroupMember> list = new ArrayList<GroupMember>(activity.members);
            activity.memberAdapter.setMembers(list);
            activity.memberAdapter.notifyDataSetChanged();

            // topCheckBox is set from isTop, and notifyCheckBox from isMsgNotify.
            activity.topCheckBox.setChecked(activity.chatGroup.isTop());
            activity.notifyCheckBox.setChecked(activity.chatGroup.isMsgNotify());

            // The check box states are set before this call, which comes last.
            activity.bindListeners();
        }
    }

    @Override
    protected ChatGroupListResponse doInBackground(Void... params) {
        return fetchChatInfo(params);
    }

    @Override
    protected void onPostExecute(ChatGroupListResponse result) {
        applyChatInfo(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

}
