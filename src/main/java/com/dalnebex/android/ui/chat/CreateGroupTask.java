/*
 * Creates a group chat on the server for the friends picked in ChooseFriendsActivity, saves a
 * local copy, and then opens that chat or forwards a pending message into it. The progress dialog
 * is shown in onPreExecute and closed in onPostExecute, with the network call running in
 * doInBackground between them. On success it builds a ChatGroup with the current user first and
 * each selected friend after. It inserts the group through ChatGroupManager and goes on only when
 * the insert returns a positive id. The task reads the activity's selectedFriends, recommend and
 * transmitMessageId fields, so those must be set before execute.
 */
package com.dalnebex.android.ui.chat;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.ChatCallback;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.chat.ChatDao;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.chat.ChatMessage;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.chat.RecommendInfo;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建群会话
 */
class CreateGroupTask extends AsyncTask<Void, Void, ChatCallback> {
	final ChooseFriendsActivity activity;
	/**
	 * Quoted account ids joined by commas; doInBackground wraps them in brackets to form a JSON
	 * array string, so "a","b" is sent as ["a","b"].
	 */
	private String accountIds;

	public CreateGroupTask(ChooseFriendsActivity activity, String accountIds) {
		this.activity = activity;
		this.accountIds = accountIds;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog.show();
	}

	@Override
	protected ChatCallback doInBackground(Void... params) {
		try {
			return ChatGroupApi.createGroup(activity, "[" + accountIds + "]");
		} catch (JSONException e) {
			Logger.error(activity.tag, e.toString(), e);
		}
		// A JSONException ends here as null, which onPostExecute reports with a generic toast
		// instead of a server message.
		return null;
	}

	@Override
	protected void onPostExecute(ChatCallback callback) {
		super.onPostExecute(callback);
		activity.progressDialog.dismiss();
		if (callback != null) {
			if (callback.isSuccess()) {
				// The group name is built by appending each friend's display name plus a
				// separator, then cutting the trailing separator further down.
				String name = "";
				List<GroupMember> members = new ArrayList<GroupMember>();
				// 自己放在列表第一个
				GroupMember self = new GroupMember();
				// When no user info is stored, the creator is left out of the member list, which
				// also lowers the count used to pick the group type.
				UserInfo userInfo = UserSession.getUserInfo(activity);
				if (userInfo != null) {
					self.setAccountId(userInfo.getAccountId());
					self.setHeadImgUrl(userInfo.getPhotoUrl());
					self.setName(userInfo.getUserName());
					self.setRoleCodeInGroup("043001");
					members.add(self);
				}
				
				for (int i = 0; i < activity.selectedFriends.size(); i++) {
					FriendList.Friend f = activity.selectedFriends.get(i);
					if (f != null) {
						GroupMember member = new GroupMember();
						member.setAccountId(f.getAccountId());
						String temp = "";
						// The display name follows the friend's showRealName flag, real name or
						// nickname, and falls back to the account id when the chosen one is empty;
						// the member itself still keeps both names and the flag.
						if (f.isShowRealName())
							temp = f.getName();
						else
							temp = f.getNickName();
						if (StringUtils.isEmpty(temp))
							temp = f.getAccountId();
						member.setName(f.getName());
						member.setNickName(f.getNickName());
						member.setShowRealName(f.isShowRealName());
						member.setHeadImgUrl(f.getHeadImgUrl());
						member.setRoleCodeInGroup("043003");
						members.add(member);
						name += temp + "\u3001";
					}
				}
				
				// Drops the last separator, so two friends A and B give A, then a separator, then
				// B, with nothing after B.
				if (StringUtils.isNotEmpty(name) && name.length() > 0)
					name = name.substring(0, name.length() - 1);
				
				ChatGroup chatGroup = new ChatGroup();
				chatGroup.setMembers(members);
				chatGroup.setGroupName(name);
				chatGroup.setGroupId(callback.getGroupId());
				chatGroup.setImgUrl(callback.getGroupImgUrl());
				// The creator plus two friends makes 3 members and type 018002; the creator plus
				// one friend makes 2 and type 018001.
				if (members.size() > 2)
					chatGroup.setGroupType("018002");
				else
					chatGroup.setGroupType("018001");
				
				ChatGroupApi.addPendingRefreshGroup(activity, callback.getGroupId());
				// insertGroup returns the local row id; a value of zero or less counts as a failed
				// save and shows an error toast instead of opening the chat.
				long groupIntId = ChatGroupManager.getInstance(activity).insertGroup(chatGroup, ChatGroupManager.TYPE_DEFAULT);
				if (groupIntId > 0) {
					// 保存“是否对自己可见”字段
					ChatGroupApi.sendMessagesToUsers(activity, callback.getGroupId(), callback.getMessageShowInSelf());
					
					// 跳转到会话
					ToastUtil.showToast(activity, 2131034160);
					
					ChatGroupApi.addPendingRefreshGroup(activity, callback.getGroupId());
					
					Intent intent = new Intent(activity,
							ChatActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable(".chatgroup", chatGroup);
					// The recommend extra is added only when the activity holds one.
					if (activity.recommend != null)
						bundle.putSerializable(".chat_recommend", activity.recommend);
					
					// 转发消息
					if (StringUtils.isNotEmpty(activity.transmitMessageId)) {
						// When forwarding, ChatActivity is not started here; instead, type 102001
						// content goes to InviteMembersTask, type 102002 file data is
						// Base64-decoded and sent with its byte length, and any other type is
						// forwarded only if it carries recommend JSON.
						ChatMessage message = ChatDao.getInstance(activity).getMessage(activity.transmitMessageId);
						if (message != null) {
							try {
								if (102001 == message
											.getType()) {
										new InviteMembersTask(activity,
												callback.getGroupId(), message
														.getContent()).execute(new Void[0]);
									} else if (102002 == message
											.getType()) {
										byte[] decode = Base64.decode(
												message.getFileData(),
												Base64.NO_WRAP);
										new SendMessageTask(
												activity,
												callback.getGroupId(),
												102002, decode,
												decode.length).execute(new Void[0]);
									} else {
										// 推荐信息消息
										String recommendStr = message.getRecommendInfo();
										if (StringUtils.isNotEmpty(recommendStr)) {
											RecommendInfo recommend = RecommendInfo
													.fromJson(new JSONObject(recommendStr));
											new ForwardMessageTask(activity,
													callback.getGroupId(), message.getType(),
													recommend).execute(new Void[0]);
										}
									}
							} catch (Exception e) {
								// Any decoding or JSON failure is logged, the forward is dropped
								// and the screen stays open.
								Logger.error(activity.tag, e.toString(), e);
							}
						}
					} else {
						intent.putExtras(bundle);
						activity.startActivity(intent);
						activity.finish();
					}
				} else {
					ToastUtil.showToast(activity, 2131034161);
				}
			} else {
				// A reply flagged as a failure logs the user out; any other unsuccessful reply
				// only shows the server's message, and shows nothing if that message is empty.
				if (callback.isFailure())
					RequestManager.logout(activity);
				else {
					String errorMsg = callback.getMessage();
					if (StringUtils.isNotEmpty(errorMsg))
						ToastUtil.showToast(activity, errorMsg, "201");
				}
			}
		} else {
			// A null result here means doInBackground caught a JSONException.
			ToastUtil.showToast(activity, 2131034131);
		}
	}

}
