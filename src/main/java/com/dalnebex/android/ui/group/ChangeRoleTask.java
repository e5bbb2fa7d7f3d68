/*
 * Changes one member's role in the current group on a background thread, then mirrors the change
 * locally. The constructor fixes an index into the activity's members list and a role type from 1
 * to 4. doInBackground picks the matching GroupService call. onPostExecute updates the member, the
 * group's own role or guest flag when that member is the logged-in user, and the group's guest
 * list.
 */
package com.dalnebex.android.ui.group;

import android.os.AsyncTask;

import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ChatCallback;
import com.dalnebex.android.chat.CurrentGroupHolder;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.GroupService;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class ChangeRoleTask extends AsyncTask<Void, Void, ChatCallback> {
	final GroupMembersActivity activity;
	/**
	 * Index into activity.members, read both for the request and after it, so the list must not
	 * shift while the task runs or a different member is updated.
	 */
	private int memberIndex;
	private int roleType;

	public ChangeRoleTask(GroupMembersActivity activity, int memberIndex, int roleType) {
		this.activity = activity;
		this.memberIndex = memberIndex;
		this.roleType = roleType;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showDialog();
	}

	@Override
	protected ChatCallback doInBackground(Void... param) {
		try {
			// 1 set manager, 2 unset manager, 3 set guest, 4 unset guest
			switch (roleType) {
			case 1:
				return GroupService.grantAdminAuthority(activity, activity.group.getGroupId(), activity.members.get(memberIndex).getAccountId());
			case 2:
				return GroupService.revokeAdminAuthority(activity, activity.group.getGroupId(), activity.members.get(memberIndex).getAccountId());
			case 3:
				return GroupService.promoteToGuest(activity, activity.group.getGroupId(), activity.members.get(memberIndex).getAccountId());
			case 4:
				return GroupService.degradeFromGuest(activity, activity.group.getGroupId(), activity.members.get(memberIndex).getAccountId());
			// Any other role type sends no request and returns null, which onPostExecute reports
			// as a communication error.
			default:
				break;
			}
		} catch (JSONException e) {
			// A JSONException is logged and falls through to the same null result.
			Logger.error(activity.logTag, e.toString(), e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(ChatCallback cc) {
		super.onPostExecute(cc);
		activity.dismissDialog();
		if (cc != null) {
			if (cc.isSuccess()) {
				switch (roleType) {
				case 1:
					// A grant sets code 043002 and a revoke sets 043003. The same code is copied
					// to the group when the member is the current user.
					activity.members.get(memberIndex).setRoleCodeInGroup("043002");
					if (activity.members.get(memberIndex).getAccountId().equals(UserSession.getAccountId(activity))) {
						activity.group.setGroupRoleCode("043002");
					}
					break;
				case 2:
					activity.members.get(memberIndex).setRoleCodeInGroup("043003");
					if (activity.members.get(memberIndex).getAccountId().equals(UserSession.getAccountId(activity))) {
						activity.group.setGroupRoleCode("043003");
					}
					break;
				case 3:
					activity.members.get(memberIndex).setGuest(true);
					if (activity.members.get(memberIndex).getAccountId().equals(UserSession.getAccountId(activity))) {
						activity.group.setGuest(true);
					}
					// A null guest list is replaced by a new list holding only this member;
					// otherwise the member is appended.
					if (activity.group.getGuests() == null) {
						List<GroupMember> guestList = new ArrayList<GroupMember>();
						guestList.add(activity.members.get(memberIndex));
						activity.group.setGuests(guestList);
					} else {
						activity.group.getGuests().add(activity.members.get(memberIndex));
					}
					break;
				case 4:
					activity.members.get(memberIndex).setGuest(false);
					if (activity.members.get(memberIndex).getAccountId().equals(UserSession.getAccountId(activity))) {
						activity.group.setGuest(false);
					}
					if (activity.group.getGuests() != null) {
						// Only the first guest with a matching account id is removed, then the
						// loop stops.
						for (int i = 0; i < activity.group.getGuests().size(); i++) {
							if (activity.group.getGuests().get(i).getAccountId().equals(activity.members.get(memberIndex).getAccountId())) {
								activity.group.getGuests().remove(i);
								break;
							}
						}
					}
					break;
				}

				// Write-back order is members into the group, the group into the shared holder,
				// then a refilter with the current filter text so the list shows the new role.
				activity.group.setMembers(activity.members);
				CurrentGroupHolder.setCurrent(activity.group);
				activity.filterMembers(activity.filterText);

				if (cc.getMessageShowInSelf() != null) {
					ChatGroupApi.sendMessagesToUsers(activity, activity.group.getGroupId(), cc.getMessageShowInSelf());
				}
			} else if (cc.isFailure()) {
				// isFailure ends the session; other unsuccessful replies only toast their message
				// when it is non-empty.
				RequestManager.logout(activity);
			} else {
				String message = cc.getMessage();
				if (StringUtils.isNotEmpty(message)) {
					ToastUtil.showToast(activity, message, "201");
				}
			}
		} else {
			ToastUtil.showToast(activity, R.string.error_communicating);
		}
	}
}
