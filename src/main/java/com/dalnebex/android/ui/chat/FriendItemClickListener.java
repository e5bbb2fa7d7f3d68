/*
 * Handles taps on a friend row in ChooseFriendsActivity, either returning that single friend at
 * once or toggling it within a multi-selection. In single-selection mode the friend is wrapped as
 * one GroupMember and sent back as the activity result under .member_list. Otherwise the matching
 * entry in activity.friends is found by account id, its checked flag is flipped, selectedFriends
 * is updated to match, and the list and avatar strip are redrawn.
 */
package com.dalnebex.android.ui.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.view.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
	final ChooseFriendsActivity activity;

	FriendItemClickListener(ChooseFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		FriendList.Friend friend = (FriendList.Friend) adapterView
				.getItemAtPosition(position);
		// Unavailable friends ignore taps in both modes, which matches the disabled check box the
		// adapter shows for them.
		if (!friend.isAvailable())
			return;

		// 单选
		if (activity.singleSelection) {
			List<GroupMember> members = new ArrayList<GroupMember>();
			GroupMember member = new GroupMember();
			member.setAccountId(friend.getAccountId());
			member.setName(friend.getName());
			member.setNickName(friend.getNickName());
			member.setShowRealName(friend.isShowRealName());
			member.setHeadImgUrl(friend.getHeadImgUrl());
			// The friend's group id is stored in the realName field, the same way
			// FriendSubmitClickListener fills members.
			member.setRealName(friend.getGroupId());
			member.setRoleCodeInGroup("043003");
			members.add(member);

			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable(".member_list", (Serializable) members);
			data.putExtras(bundle);
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
			return;
		}
		
		if (friend != null && activity.friends != null) {
			for (int i = 0; i < activity.friends.size(); i++) {
				// The checked flag changes on the entry in friends matched by account id, while
				// selectedFriends is added to or removed from using the tapped object itself.
				if (activity.friends.get(i).getAccountId().equals(friend.getAccountId())) {
					// 取消选择
					if (activity.friends.get(i).isChecked()) {
						activity.friends.get(i).setChecked(false);
						if (activity.selectedFriends.contains(friend)) {
							activity.selectedFriends.remove(friend);
						}
					} else {
						// 选择，判断是否已经超过限制
						if (activity.selectedFriends != null
								&& activity.selectedFriends.size() >= 10) {
							ToastUtil.showToast(activity, 2131034230);
							return;
						}

						activity.friends.get(i).setChecked(true);
						activity.selectedFriends.add(friend);
					}
					break;
				}
			}
			// 刷新列表
			activity.filterFriends(activity.searchKeyword, false);
			activity.refreshSelectedAvatars();
		}
	}
	
}
