/*
 * Adds the chosen members to the current group on the server and, on success, merges them into the
 * activity's member list and grid. doInBackground builds a JSON array string of account ids,
 * leaving out the signed-in user, and calls ChatGroupApi.addGroupMembers. onPostExecute branches
 * on the callback: null shows a network error, success updates activity.members, chatGroup,
 * memberAdapter and the title, failure logs out, and any other outcome toasts the server message.
 * showDialog in onPreExecute is paired with dismissDialog at the start of onPostExecute.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ChatCallback;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class AddMembersTask extends AsyncTask<Void, Void, ChatCallback> {

    /**
     * Members picked by the caller; the raw List taken by the constructor is stored as GroupMember
     * entries without a check.
     */
    private List<GroupMember> members;

    final GroupChatDetailActivity activity;

    public AddMembersTask(GroupChatDetailActivity activity,
            List members) {
        super();
        this.activity = activity;
        this.members = members;
    }

    @Override
    protected ChatCallback doInBackground(Void... params) {
        String jsonMembers = "";
        String memberList = "";
        // Builds a comma-terminated list; for members a1, b2 and the user's own id, memberList
        // becomes "a1","b2", with a trailing comma.
        for (int i = 0; i < members.size(); i++) {
            if (!members.get(i).getAccountId()
                    .equals(UserSession.getAccountId(activity))) {
                memberList += "\"" + members.get(i).getAccountId() + "\"" + ",";
            }
        }

        // Cuts the trailing comma and wraps the list, so the example gives ["a1","b2"]; with no
        // other members the result is [].
        jsonMembers = "[" + (memberList.isEmpty() ? ""
                : memberList.substring(0, memberList.length() - 1)) + "]";

        ChatCallback result = null;
        try {
            result = ChatGroupApi.addGroupMembers(
                    activity,activity.chatGroup.getGroupId(), jsonMembers);
        } catch (JSONException e) {
            Logger.error(activity.TAG, e.toString(), e);
        }
        return result;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected void onPostExecute(ChatCallback result) {
        super.onPostExecute(result);
        activity.dismissDialog();
        if (result == null) {
            ToastUtil.showToast(activity, R.string.toast_network_error);
            return;
        }

        if (result.isSuccess()) {
            if (result.getMessageShowInSelf() != null) {
                ChatGroupApi.sendMessagesToUsers(activity,
                        activity.chatGroupId, result.getMessageShowInSelf());
            }

            // If the last entry has an empty account id, it is removed before the new members are
            // appended.
            if (StringUtils.isEmpty(activity.members.get(activity.members
                    .size() - 1).getAccountId())) {
                activity.members.remove(activity.members.size() - 1);
            }

            List<GroupMember> newMembers = new ArrayList<GroupMember>(members);
            // Matches the background step that left the user's own account out of the request;
            // only index 0 is checked here.
            if (newMembers.get(0).getAccountId()
                    .equals(UserSession.getAccountId(activity))) {
                newMembers.remove(0);
            }

            activity.members.addAll(newMembers);
            activity.chatGroup.setMembers(activity.members);
            activity.memberAdapter.setMembers(activity.members);
            activity.memberAdapter.notifyDataSetChanged();
            // The title shows the member count after the merge, formatted through
            // str_group_member_title2.
            activity.setTitleText(
                    activity.getString(R.string.str_group_member_title)
                            + String.format(
                                    activity.getString(R.string.str_group_member_title2), activity.chatGroup.getMembers().size()));
        } else if (result.isFailure()) {
            // A failure result logs the user out instead of showing a toast.
            RequestManager.logout(activity);
        } else {
            String message = result.getMessage();
            if (StringUtils.isNotEmpty(message)) {
                ToastUtil.showToast(activity, message, "201");
            }
        }
    }
}
