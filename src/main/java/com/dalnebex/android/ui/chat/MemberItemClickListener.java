/*
 * Routes taps on the member grid, whose last cell acts as the add button. In edit mode, a tap on
 * any other cell removes that member unless the member has role code 043001. Outside edit mode, a
 * member cell opens that member's name card, and the last cell opens ChooseFriendsActivity for
 * request code 100 with the current member list. In edit mode, the last cell falls through to the
 * name-card branch.
 */
package com.dalnebex.android.ui.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

import java.io.Serializable;

class MemberItemClickListener implements AdapterView.OnItemClickListener  {

	final GroupChatDetailActivity activity;
	MemberItemClickListener(GroupChatDetailActivity activity)
	{
		this.activity = activity;
	}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    	
    	// The last cell is left out here and handled by the next branch.
    	if(position < parent.getAdapter().getCount() - 1 &&
                activity.memberAdapter.isEditMode()) {
    		// members with role code 043001 are never removed
    		if(!((GroupMember)parent.getItemAtPosition(position)).getRoleCodeInGroup().equals("043001")) {
                new RemoveMemberTask(activity, position).execute();
    		}
    		return;
        }
        // In edit mode this branch is reached only for the last cell, which opens a name card only
        // if it holds a member with an account id.
        if(activity.memberAdapter.isEditMode() || 
                position != parent.getAdapter().getCount() - 1) {
        	
            GroupMember member = (GroupMember)parent.getItemAtPosition(position);
            if(member != null && StringUtils.isNotEmpty(member.getAccountId())) {
                // show member namecard
                Intent intent = new Intent(activity, SuperNameCardActivity.class);
                intent.putExtra(".visited_accountId", member.getAccountId());
                activity.startActivity(intent);
            }
            return;
        }
        
        Intent intent = new Intent(activity, ChooseFriendsActivity.class);
        intent.putExtra(".is_add_members", true);
        intent.putExtra(".member_list", (Serializable)activity.members);
        activity.startActivityForResult(intent, 100);
    } 
}
