/*
 * Makes sure each selected member has a local one-on-one chat before a group send.
 * inviteMissingMembers runs off the UI thread and looks up each member's chat by the account id
 * from getRealName. It inserts a new local ChatGroup for any member whose chat is missing.
 * onInvited then starts GroupSentMessageSendTask with the activity's messageText.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import m.framework.utils.Utils;

// group sent message: check the users in background and insert missing users as one-on-one chats.
// start send messages later.
class GroupSentMessageUserCheckTask extends AsyncTask<Void, Void, Boolean> {

    final GroupSentMessageActivity activity;

    GroupSentMessageUserCheckTask(GroupSentMessageActivity activity) {
        this.activity = activity;
    }

    protected Boolean inviteMissingMembers(Void... unused) {
        for (int i = 0; i < activity.selectedMembers.size(); i++) {
            GroupMember chatMember = activity.selectedMembers.get(i);
            String accountId = chatMember.getRealName();

            // Members with an empty account id are skipped and get no local chat.
            if (StringUtils.isNotEmpty(accountId)) {
                ChatGroup chatGroup = ChatGroupApi.loadGroupChat(activity, accountId);
                if (chatGroup == null) {
                    // create a local one-on-one chat with this member
                    chatGroup = new ChatGroup();

                    UserInfo userInfo = UserSession.getUserInfo(activity);
                    List<GroupMember> members = new ArrayList<GroupMember>();
                    // The current user is listed first when session info is available; without it
                    // the chat holds only the member.
                    if (userInfo != null) {
                        GroupMember myMember = new GroupMember();
                        myMember.setAccountId(userInfo.getAccountId());
                        myMember.setHeadImgUrl(userInfo.getPhotoUrl());
                        myMember.setName(userInfo.getUserName());
                        members.add(myMember);
                    }
                    members.add(chatMember);
                    chatGroup.setMembers(members);

                    // The chat is named after the member's name, falling back to the nickname when
                    // the name is null or empty.
                    if (Utils.isNullOrEmpty(chatMember.getName())) {
                        chatGroup.setGroupName(chatMember.getNickName());
                    } else {
                        chatGroup.setGroupName(chatMember.getName());
                    }

                    // The member's account id doubles as the chat id, so a later loadGroupChat
                    // with that id finds this chat.
                    chatGroup.setGroupId(accountId);
                    chatGroup.setGroupType("018001");
                    if (StringUtils.isEmpty(chatGroup.getGroupName())) {
                        chatGroup.setGroupName(chatMember.getName());
                    }

                    // The chat is inserted with TYPE_DEFAULT, the same type ShareToChatLoadTask
                    // lists.
                    ChatGroupManager.getInstance(activity).insertGroup(chatGroup, ChatGroupManager.TYPE_DEFAULT);
                }
            }
        }

        // Every path returns true, so onInvited always goes on to the send task.
        return true;
    }

    protected void onInvited(Boolean success) {
        super.onPostExecute(success);

        if (success.booleanValue()) {
            new GroupSentMessageSendTask(activity, activity.messageText).execute();
        } else {
            ToastUtil.showToast(activity, 2131034129);
        }
    }

    @Override
    protected Boolean doInBackground(Void... input) {
        return inviteMissingMembers(input);
    }

    @Override
    protected void onPostExecute(Boolean param) {
        onInvited(param);
    }

}
