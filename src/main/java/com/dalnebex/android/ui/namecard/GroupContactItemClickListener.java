/*
 * Opens ChatActivity for the tapped chat group, passing the whole ChatGroup as a Serializable
 * extra under the key ".chatgroup" inside a Bundle.
 */
package com.dalnebex.android.ui.namecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.ui.chat.ChatActivity;
import com.common.lib.util.StringUtils;

class GroupContactItemClickListener implements AdapterView.OnItemClickListener {

	final GroupContactAddrActivity activity;

	GroupContactItemClickListener(GroupContactAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		ChatGroup chatGroup = (ChatGroup) parent.getItemAtPosition(position);

		// Rows with no group or an empty group id are ignored and start no activity.
		if (chatGroup != null && StringUtils.isNotEmpty(chatGroup.getGroupId())) {

			Intent intent = new Intent(activity, ChatActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(".chatgroup", chatGroup);
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
