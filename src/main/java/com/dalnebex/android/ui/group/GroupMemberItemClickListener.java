/*
 * Opens SuperNameCardActivity for the group member behind a tapped list row, passing that member's
 * account id.
 */
package com.dalnebex.android.ui.group;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

/**
 * Follows to group member profile.
 */
class GroupMemberItemClickListener implements AdapterView.OnItemClickListener {
	
	final GroupDetailActivity activity;

	GroupMemberItemClickListener(GroupDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GroupMember member = (GroupMember) parent.getItemAtPosition(position);
		// Rows with no member object or an empty account id are ignored, so no profile opens
		// without an id to show.
		if (member == null || !StringUtils.isNotEmpty(member.getAccountId())) {
			return;
		}
		Intent intent = new Intent(activity, SuperNameCardActivity.class);
		intent.putExtra(".visited_accountId", member.getAccountId());
		activity.startActivity(intent);
	}

}
