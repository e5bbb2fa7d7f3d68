/*
 * Runs when the selection is confirmed in ChooseFriendsActivity and routes selectedFriends
 * according to the screen's mode. When adding members, when a chatGroup is given, or when picking
 * people to mention, the friends become GroupMember objects and are returned as the activity
 * result or passed to GroupSentMessageActivity. Otherwise it creates a group through
 * CreateGroupTask when enough people are chosen, or opens a direct chat through OpenGroupChatTask
 * for a single friend. An empty selection does nothing in every mode.
 */
package com.dalnebex.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.session.UserSession;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class FriendSubmitClickListener implements View.OnClickListener {
	final ChooseFriendsActivity activity;

	FriendSubmitClickListener(ChooseFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 添加成员、chatGroup不为null或@人时，返回所选好友
		if (activity.isAddingMembers || activity.chatGroup != null || activity.isAt) {
			// 邀请人进入会话或@人
			if (activity.selectedFriends != null && activity.selectedFriends.size() > 0) {
				List<GroupMember> members = new ArrayList<GroupMember>();
				for (int i = 0; i < activity.selectedFriends.size(); i++) {
					FriendList.Friend friend = activity.selectedFriends.get(i);
					if (friend != null) {
						GroupMember member = new GroupMember();
						member.setAccountId(friend.getAccountId());
						member.setName(friend.getName());
						member.setNickName(friend.getNickName());
						member.setShowRealName(friend.isShowRealName());
						member.setHeadImgUrl(friend.getHeadImgUrl());
						// As in FriendItemClickListener, the friend's group id goes into realName.
						member.setRealName(friend.getGroupId());
						member.setRoleCodeInGroup("043003");
						members.add(member);
					}
				}
				
				// A given chatGroup takes precedence over isGroupSent; that branch and the last
				// else return the same result intent.
				if (activity.chatGroup != null) {
					Intent data = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable(".member_list", (Serializable) members);
					data.putExtras(bundle);
					activity.setResult(Activity.RESULT_OK, data);
					activity.finish();
				} else if (activity.isGroupSent) {
					Intent intent = new Intent(activity,
							GroupSentMessageActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable(".member_list", (Serializable) members);
					intent.putExtras(bundle);
					activity.startActivity(intent);
					activity.finish();
				} else {
					Intent data = new Intent();
					Bundle bundle = new Bundle();
					bundle.putSerializable(".member_list", (Serializable) members);
					data.putExtras(bundle);
					activity.setResult(Activity.RESULT_OK, data);
					activity.finish();
				}
			}
		} else {
			// 创建群组
			if (activity.selectedFriends != null
					&& (activity.selectedFriends.size() > 1 || (activity.selectedFriends
							.size() > 0 && activity.fromSingleChat))) {
				// 新建群组
				if (activity.fromSingleChat && activity.chatMembers != null) {
					// Each chat member other than the current account is inserted at the front of
					// the activity's own selectedFriends, so the list stays changed after this
					// click.
					for (int i = 0; i < activity.chatMembers.size(); i++) {
						if (!activity.chatMembers
								.get(i)
								.getAccountId()
								.equals(UserSession
										.getAccountId(activity))) {
							// 从单聊转发过来的，把当前聊天的单聊用户加到选择好友列表
							FriendList.Friend f = new FriendList.Friend();
							f.setName(activity.chatMembers.get(i).getName());
							f.setNickName(activity.chatMembers.get(i).getNickName());
							f.setShowRealName(activity.chatMembers.get(i).isShowRealName());
							f.setHeadImgUrl(activity.chatMembers.get(i)
									.getHeadImgUrl());
							f.setAccountId(activity.chatMembers.get(i)
									.getAccountId());
							activity.selectedFriends.add(0, f);
						}
					}
				}

				// Builds the quoted, comma-joined id list; ids a and b give "a","b", after the
				// trailing comma is cut, which is safe because the list is not empty here.
				String accountIds = "";
				for (int i = 0; i < activity.selectedFriends.size(); i++) {
					accountIds += "\""
							+ activity.selectedFriends.get(i).getAccountId()
							+ "\",";
				}
				accountIds = accountIds.substring(0, accountIds.length() - 1);

				new CreateGroupTask(activity, accountIds)
						.execute();
			} else if (activity.selectedFriends != null
					&& activity.selectedFriends.size() == 1) {
				// 和某人聊天
				String accountId = activity.selectedFriends.get(0).getGroupId();
				new OpenGroupChatTask(activity, accountId)
						.execute();
			}
		}
	}

}
