/*
 * Routes taps in the single-chat member grid. The trailing item after the last member opens
 * ChooseFriendsActivity with the current members; any other item opens that member's name card.
 */
package com.dalnebex.android.ui.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.chat.GroupMember;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;
import com.common.lib.util.StringUtils;

import java.io.Serializable;

class SingleChatMemberItemClickListener implements AdapterView.OnItemClickListener {

	final ChatDetailActivity activity;
	
	SingleChatMemberItemClickListener(ChatDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// A position equal to members.size() is the extra item after the members. With 3 members,
		// positions 0 to 2 open name cards and position 3 opens friend selection.
		if(position==activity.members.size()){			
			Intent intent = new Intent(activity, ChooseFriendsActivity.class);
			intent.putExtra("is_from_single_chat", true);
			// The cast succeeds only if the members list object is Serializable at runtime;
			// otherwise it throws ClassCastException.
			intent.putExtra(".member_list", (Serializable) activity.members);
			activity.startActivity(intent);
		} else {			
			// The member is read from the parent's adapter, so a null item at that position is
			// skipped without starting anything.
			GroupMember member = (GroupMember) parent.getItemAtPosition(position);
			if (member != null) {
				// A name card opens only when the account id passes the StringUtils.isNotEmpty check.
				if (StringUtils.isNotEmpty(member.getAccountId())) {
					Intent intent = new Intent(activity, SuperNameCardActivity.class);
					intent.putExtra(".visited_accountId", member.getAccountId());
					activity.startActivity(intent);
				}			
			}
		}

	}

}
