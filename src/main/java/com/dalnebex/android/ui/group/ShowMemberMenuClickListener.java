/*
 * On a tap in the member list, records the tapped position in the activity and opens the member
 * menu for that member.
 */
package com.dalnebex.android.ui.group;

import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.chat.GroupMember;

class ShowMemberMenuClickListener implements AdapterView.OnItemClickListener {
	final GroupMembersActivity activity;

	ShowMemberMenuClickListener(GroupMembersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GroupMember selectedMember = (GroupMember) parent.getItemAtPosition(position);
		// The action tasks started from the menu later use this position as their index into
		// members.
		activity.selectedPosition = position;
		activity.showMemberMenu(selectedMember);
	}
}
