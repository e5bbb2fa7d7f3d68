/*
 * Opens ChatActivity for the tapped group and closes the group list, passing the group and, when
 * present, the activity's recommend object as serializable extras.
 */
package com.dalnebex.android.ui.group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.ui.chat.ChatActivity;

class YoumaiGroupItemClickListener implements AdapterView.OnItemClickListener {
	final YoumaiGroupActivity activity;

	YoumaiGroupItemClickListener(YoumaiGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ChatGroup group = (ChatGroup) parent.getItemAtPosition(position);
		// A null item starts nothing and leaves the list open.
		if (group != null) {
			Intent intent = new Intent(activity, ChatActivity.class);
			Bundle extras = new Bundle();
			extras.putSerializable(".chatgroup", group);
			if (activity.recommend != null) {
				extras.putSerializable(".chat_recommend", activity.recommend);
			}
			intent.putExtras(extras);
			activity.startActivity(intent);
			// Finishing removes the list from the back stack, so going back from the chat does not
			// return to it.
			activity.finish();
		}
	}
}
