/*
 * Sends an invite for a list of members to activity.chatGroup's group. If the viewer's role code
 * is 043001 or 043002 and the reply carries messages to show, it sends those messages and adds the
 * members to the local group. The constructor builds the account id array and sets each member's
 * role code before the request runs. Viewers with other roles get a join-confirmation toast
 * instead. Failure replies log the user out, other replies show the server message, and a null
 * result shows a connection error.
 */
package com.dalnebex.android.ui.group;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ChatCallback;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.view.ToastUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class MemberRoleTask extends AsyncTask<Void, Void, ChatCallback> {

    final GroupDetailActivity activity;

    /**
     * The caller's list is kept as given; on success its entries are appended to the group's
     * member and friend lists.
     */
    private List<GroupMember> members;

    private JSONArray memberIds;

    public MemberRoleTask(GroupDetailActivity activity, List<GroupMember> members) {
        this.activity = activity;
        this.members = members;

        memberIds = new JSONArray();
        // memberIds keeps the list's order. Each member's role code becomes 043003 here, before
        // any request, so it stays changed even if the invite fails.
        for (int i = 0; i < this.members.size(); i++) {
            memberIds.put(this.members.get(i).getAccountId());
            this.members.get(i).setRoleCodeInGroup("043003");
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDialog();
    }

    @Override
    protected ChatCallback doInBackground(Void... params) {
        ChatCallback result = null;

        try {
            result = GroupService.inviteToGroup(activity, activity.chatGroup.getGroupId(), memberIds);
        } catch (JSONException e) {
            Logger.error(activity.tag, e.toString(), e);
        }

        return result;
    }

    @Override
    protected void onPostExecute(ChatCallback result) {
        super.onPostExecute(result);
        activity.dismissDialog();
        if (result != null) {
            if (result.isSuccess()) {
                ToastUtil.showToast(activity, R.string.msg_add_member_success);

                if (activity.chatGroup.getGroupRoleCode().equals("043001")
                        || activity.chatGroup.getGroupRoleCode().equals("043002")) {
                    // When the reply has no such messages, nothing local is updated and no further
                    // toast shows.
                    if (result.getMessageShowInSelf() != null) {

                        ChatGroupApi.sendMessagesToUsers(activity, activity.groupId, result.getMessageShowInSelf());

                        activity.chatGroup.getMembers().addAll(this.members);
                        activity.chatGroup.getFriends().addAll(this.members);
                        // Raises the count by one on each successful call, e.g. 10 becomes 11.
                        activity.chatGroup.setGroupResvCnt(activity.chatGroup.getGroupResvCnt() + 1);

                        // Redrawn after the lists and the count change, so the screen reflects
                        // them.
                        activity.renderGroup();
                    }
                } else {
                    // For other viewer roles nothing is added locally.
                    ToastUtil.showToast(activity, R.string.msg_join_confirm);
                }

            } else if (result.isFailure()) {
                RequestManager.logout(activity);
            } else {
                String errorMessage = result.getMessage();
                if (StringUtils.isNotEmpty(errorMessage)) {
                    ToastUtil.showToast(activity, errorMessage, "201");
                }
            }
        } else {
            ToastUtil.showToast(activity, R.string.connect_error);
        }
    }
}
