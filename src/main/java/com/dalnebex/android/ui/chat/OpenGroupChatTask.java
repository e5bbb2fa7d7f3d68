/*
 * Finds or creates the chat with one selected friend, then opens it or forwards a pending message
 * into it. doInBackground first tries an existing group chat by id, then a friend chat from
 * ChatGroupApi, and finally builds a local two-person group; the last two are stored through
 * ChatGroupManager before they are returned. onPostExecute starts ChatActivity with the group, or,
 * when the activity has a message to forward, runs a send task chosen by message type instead. The
 * task reads activity.selectedFriends.get(0), so at least one friend must be selected before
 * execute.
 */
package com.dalnebex.android.ui.chat;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.chat.ChatMessage;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.chat.RecommendInfo;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 和某人聊天，打开群聊天界面
 */
class OpenGroupChatTask extends AsyncTask<Void, Void, ChatGroup> {
	final ChooseFriendsActivity activity;
	/**
	 * The chat id passed by FriendSubmitClickListener, which takes it from the friend's group id.
	 */
	private String groupId;

	public OpenGroupChatTask(ChooseFriendsActivity activity, String groupId) {
		this.activity = activity;
		this.groupId = groupId;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog.show();
	}

	@Override
	protected ChatGroup doInBackground(Void... params) {
		// A group found by loadGroupChat is returned as is, with no local insert.
		ChatGroup chatGroup = ChatGroupApi.loadGroupChat(
				activity, groupId);
		if (chatGroup == null) {
			chatGroup = ChatGroupApi.loadFriendChat(activity,
					groupId);
			if (chatGroup != null) {
				String name = "";
				// A friend chat without a name gets the friend's display name, real name or
				// nickname by showRealName, with the account id as the fallback.
				if (StringUtils.isEmpty(chatGroup.getGroupName())) {
					if (activity.selectedFriends.get(0).isShowRealName())
						name = activity.selectedFriends.get(0).getName();
					else
						name = activity.selectedFriends.get(0).getNickName();
					
					if (StringUtils.isEmpty(name))
						name = activity.selectedFriends.get(0).getAccountId();
					
					chatGroup.setGroupName(name);
				}
				ChatGroupManager.getInstance(activity)
						.insertGroup(chatGroup, ChatGroupManager.TYPE_DEFAULT);
				return chatGroup;
			}
		}
				
		// Reached only when both lookups return null; the group is then built from the current
		// user and the friend.
		if (chatGroup == null) {
			chatGroup = new ChatGroup();

			UserInfo userInfo = UserSession.getUserInfo(activity);
			List<GroupMember> members = new ArrayList<GroupMember>();
			// Without stored user info the group holds only the friend.
			if (userInfo != null) {
				GroupMember self = new GroupMember();
				self.setAccountId(userInfo.getAccountId());
				self.setHeadImgUrl(userInfo.getPhotoUrl());
				self.setName(userInfo.getUserName());
				self.setRoleCodeInGroup("043001");
				members.add(self);
			}

			GroupMember account = new GroupMember();
			account.setAccountId(activity.selectedFriends.get(0).getAccountId());
			account.setHeadImgUrl(activity.selectedFriends.get(0)
					.getHeadImgUrl());
			String name = "";
			if (activity.selectedFriends.get(0).isShowRealName())
				name = activity.selectedFriends.get(0).getName();
			else
				name = activity.selectedFriends.get(0).getNickName();
			if (StringUtils.isEmpty(name))
				name = activity.selectedFriends.get(0).getAccountId();
			
			account.setName(activity.selectedFriends.get(0).getName());
			account.setNickName(activity.selectedFriends.get(0).getNickName());
			account.setShowRealName(activity.selectedFriends.get(0).isShowRealName());
			members.add(account);

			chatGroup.setMembers(members);
			chatGroup.setGroupName(name);
			chatGroup.setGroupId(groupId);
			// A receive count of -1 and type 018001 are fixed values for this locally built group.
			chatGroup.setGroupCanResvCnt(-1);
			chatGroup.setGroupType("018001");

			ChatGroupManager.getInstance(activity)
					.insertGroup(chatGroup, ChatGroupManager.TYPE_DEFAULT);
		}
		return chatGroup;
	}

	@Override
	protected void onPostExecute(ChatGroup chatGroup) {
		super.onPostExecute(chatGroup);
		activity.progressDialog.dismiss();
		if (chatGroup != null) {
			// The id is registered with addPendingRefreshGroup on every path that produced a
			// group.
			ChatGroupApi.addPendingRefreshGroup(activity,
					groupId);
			
			Intent intent = new Intent(activity,
					ChatActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(".chatgroup", chatGroup);
			if (activity.recommend != null)
				bundle.putSerializable(".chat_recommend", activity.recommend);
			
			// 转发消息
			if (StringUtils.isNotEmpty(activity.transmitMessageId)) {
				// Forwarding replaces opening the chat: type 102001 content goes to
				// InviteMembersTask, type 102002 file data is Base64-decoded and sent with its
				// length, and other types are forwarded only when they carry recommend JSON.
				ChatMessage message = ChatDao.getInstance(activity).getMessage(activity.transmitMessageId);
				if (message != null) {
					try {
						if (102001 == message
								.getType()) {
							new InviteMembersTask(activity, chatGroup.getGroupId(),
									message.getContent())
									.execute(new Void[0]);
						} else if (102002 == message
								.getType()) {
							byte[] data = Base64.decode(
									message.getFileData(), Base64.NO_WRAP);
							new SendMessageTask(activity,
									chatGroup.getGroupId(),
									102002, data,
									data.length).execute(new Void[0]);
						} else {
							// 推荐信息消息
							String recommendStr = message.getRecommendInfo();
							if (StringUtils.isNotEmpty(recommendStr)) {
								RecommendInfo recommend = RecommendInfo
										.fromJson(new JSONObject(recommendStr));
								new ForwardMessageTask(activity,
										chatGroup.getGroupId(), message.getType(),
										recommend).execute(new Void[0]);
							}
						}
					} catch (Exception e) {
						// A decoding or parsing failure is logged, and the screen stays open.
						Logger.error(activity.tag, e.toString(), e);
					}
				}
			} else {
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}

}
