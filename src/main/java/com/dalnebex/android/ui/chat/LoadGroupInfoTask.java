/*
 * Fetches the group's info from the server and fills the detail screen with it. doInBackground
 * calls ChatGroupApi.getGroupInfo for activity.chatGroupId. onPostExecute merges the first
 * returned group into activity.chatGroup, using the reply's group itself when none exists yet.
 * Whenever a chatGroup exists, even after a null or failed reply, it then refreshes the title,
 * member grid, summary and the three checkboxes, and calls bindListeners last.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupListResponse;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.service.RequestManager;

import java.util.ArrayList;

import org.json.JSONException;

class LoadGroupInfoTask extends AsyncTask<Void, Void, ChatGroupListResponse> {
	
	final GroupChatDetailActivity activity;
	LoadGroupInfoTask(GroupChatDetailActivity activity)
	{
		this.activity = activity;
	}
    
	@Override
	protected ChatGroupListResponse doInBackground(Void... params) {
		ChatGroupListResponse result = null;
		try {
			result = ChatGroupApi.getGroupInfo(
			        activity, "C8_006", activity.chatGroupId);
		} catch (JSONException e) {
			// A JSON error leaves result null; the screen is then still filled from any existing
			// chatGroup.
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
    protected void onPostExecute(ChatGroupListResponse result) {

        super.onPostExecute(result);
        activity.dismissDialog();
        if(result != null) {
            if(result.isSuccess()) {
                if(result.getGroups() != null) {
                    // Only the first group in the reply is used.
                    ChatGroup group = result.getGroups().get(0);
                    // With no group passed in, the reply's group becomes chatGroup itself, so the
                    // setters below write its values back onto it.
                    if(activity.chatGroup == null) {
                        activity.chatGroup = group;
                    }
                    // Members from the reply replace the local list; when neither has members, an
                    // empty list is set, so the size and copy calls below have a list to read.
                    if(group.getMembers() != null) {
                        activity.chatGroup.setMembers(group.getMembers());
                    } else if(activity.chatGroup.getMembers() == null) {
                        activity.chatGroup.setMembers(new ArrayList<GroupMember>());
                    }
                    // An empty name from the server keeps the current name; nameChanged is set
                    // only when a non-empty name arrives.
                    if(StringUtils.isNotEmpty(group.getGroupName())) {
                        activity.chatGroup.setGroupName(group.getGroupName());
                        activity.nameView.setText(group.getGroupName());
                        activity.nameChanged = true;
                    }

                    // The capacity and image URL are copied from the reply without any check.
                    activity.chatGroup.setGroupCanResvCnt(group.getGroupCanResvCnt());
                    activity.chatGroup.setImgUrl(group.getImgUrl());
                }
            } else if(result.isFailure()) {
                RequestManager.logout(activity);
            }
        }

        if(activity.chatGroup != null) {
            activity.setTitleText(
                    activity.getString(R.string.str_group_member_title)
                            + String.format(
                                    activity.getString(R.string.str_group_member_title2), 
                                    activity.chatGroup.getMembers().size()));
            // activity.members is a new ArrayList copy, so adding or removing entries in it leaves
            // chatGroup's list unchanged until the list is set back.
            activity.members = new ArrayList<GroupMember>(
                    activity.chatGroup.getMembers());
            activity.memberAdapter.setMembers(activity.members);
            activity.memberAdapter.notifyDataSetChanged();
            
            // A count of -1 shows fixed text instead of a number; any other count, such as 200, is
            // shown as its digits.
            if(activity.chatGroup.getGroupCanResvCnt() == -1){
            	activity.summaryView.setText("不限");
            }else
            	activity.summaryView.setText(String.valueOf(activity.chatGroup.getGroupCanResvCnt())); 
            // The boxes are paired by the getters used here: topCheckBox with isTop, notifyCheckBox
            // with isMsgNotify, saveCheckBox with isSaveInContact.
            activity.topCheckBox.setChecked(activity.chatGroup.isTop());
            activity.notifyCheckBox.setChecked(activity.chatGroup.isMsgNotify());
            activity.saveCheckBox.setChecked(activity.chatGroup.isSaveInContact());
            activity.bindListeners();
        }
    }
}
