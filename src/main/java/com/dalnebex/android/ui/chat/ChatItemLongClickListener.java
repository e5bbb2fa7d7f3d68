/*
 * Starts group deletion on a long press by recording the pressed group in the fragment and opening
 * its confirm dialog, whose OK button later calls deleteSelectedGroup.
 */
package com.dalnebex.android.ui.chat;

import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.chat.ChatGroup;

class ChatItemLongClickListener implements
		android.widget.AdapterView.OnItemLongClickListener {

	final ChatListFragment chatFragment;

	ChatItemLongClickListener(ChatListFragment fragment) {
		this.chatFragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		ChatGroup group = (ChatGroup) parent.getItemAtPosition(position);
		if (group == null) {
			// The data-less header row returns null here, so the long press is left unconsumed.
			return false;
		}
		// The row id picks the group record to delete, while the group id is the key used to
		// delete its notices and chat messages.
		this.chatFragment.selectedGroupId = group.getRowId();
		this.chatFragment.selectedGroupName = group.getGroupId();
		this.chatFragment.deleteDialog.show();
		return true;
	}
}
