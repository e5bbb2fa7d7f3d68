/*
 * Loads the chat groups off the main thread and shows them in the fragment's list. The background
 * step reads the groups, stores them in the fragment, and for each group to refresh recomputes the
 * unread count and last notice and writes them back. The main-thread step clears the
 * pending-refresh list, sorts the groups, refreshes MainActivity's badges and hands the list to
 * the adapter. The progress dialog is shown beforehand only when asked.
 */
package com.dalnebex.android.ui.chat;

import android.os.AsyncTask;

import com.dalnebex.android.chat.ChatGroup;
import com.dalnebex.android.chat.ChatGroupManager;
import com.dalnebex.android.chat.NoticeManager;
import com.dalnebex.android.service.ChatGroupApi;
import com.dalnebex.android.ui.MainActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class LoadChatListTask extends
AsyncTask<Void, Void, List<ChatGroup>> {

	final ChatListFragment chatFragment;
	/**
	 * True when the caller wants the progress dialog; loadChats also uses it to decide how many
	 * groups to refresh.
	 */
	private boolean showProgress;

	public LoadChatListTask(ChatListFragment fragment, boolean progress) {
		this.chatFragment = fragment;
		showProgress = progress;
	}

	protected List<ChatGroup> loadChats(Void[] param) {
		List<ChatGroup> groups = ChatGroupManager
				.getInstance(this.chatFragment.getActivity()).listGroups(
						ChatGroupManager.TYPE_DEFAULT);

		// A null result from listGroups becomes an empty list, so neither the loop nor the adapter
		// sees null.
		if (groups == null) {
			groups = new ArrayList();
		}

		this.chatFragment.chatGroups = groups;

		List<String> refreshList = ChatGroupApi
				.getPendingRefreshGroups(this.chatFragment.getActivity());
		// On a full load every group is refreshed, otherwise only the pending ones
		for (int i = 0; i < this.chatFragment.chatGroups.size(); i++) {
			ChatGroup chatGroup = (ChatGroup) this.chatFragment.chatGroups
					.get(i);
			// For example, with groups A, B and C and a pending list of [B], a quiet load updates
			// only B, while a load with progress updates all three.
			if ((this.showProgress) || (refreshList.contains(chatGroup.getGroupId()))) {
				int unreadNumber = NoticeManager
						.getInstance(
								this.chatFragment.getActivity())
						.queryNoticeId(3, chatGroup.getGroupId())
						.intValue();
				chatGroup.setUnReadNumber(unreadNumber);

				chatGroup.setLastNotice(NoticeManager.getInstance(this.chatFragment.getActivity())
						.getLatestNotice(chatGroup.getGroupId()));

				// Writing back by row id keeps the stored unread count and last notice in step
				// with what the list shows.
				ChatGroupManager.getInstance(this.chatFragment.getActivity())
						.updateGroup(chatGroup.getRowId(), chatGroup);
			}
		}

		return this.chatFragment.chatGroups;
	}

	protected void showChats(List<ChatGroup> result) {
		super.onPostExecute(result);
		// Dismiss is called even when no dialog was shown.
		this.chatFragment.progressDialog.dismiss();
		
		// Pending groups are cleared after the load, so a later quiet load refreshes only groups
		// marked since then.
		ChatGroupApi.clearPendingRefreshGroups(this.chatFragment.getActivity());

		// Sorting happens on the main thread just before the adapter receives the list, using the
		// comparator created in createBodyView.
		Collections.sort(this.chatFragment.chatGroups,
				this.chatFragment.chatGroupComparator);
		
		MainActivity main = MainActivity.getInstance();
		if (main != null) {
			main.refreshBadges();
		}
		
		this.chatFragment.chatAdapter.setGroups(this.chatFragment.chatGroups);
		this.chatFragment.chatAdapter.notifyDataSetChanged();
	}

	protected List<ChatGroup> doInBackground(Void[] params) {
		return loadChats(params);
	}

	protected void onPostExecute(List<ChatGroup> result) {
		showChats(result);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgress) {
			this.chatFragment.progressDialog.show();
		}
	}
}
