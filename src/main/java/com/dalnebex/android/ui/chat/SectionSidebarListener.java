/*
 * Scrolls the friend list to the first friend whose sort letter matches the letter touched on the
 * sidebar, using the adapter's getPositionForSection; a letter with no friends leaves the list
 * where it is.
 */
package com.dalnebex.android.ui.chat;

import com.dalnebex.android.chat.view.SectionSidebarListenerInterface;

class SectionSidebarListener implements SectionSidebarListenerInterface {
	final ChooseFriendsActivity activity;

	SectionSidebarListener(ChooseFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// 该字母首次出现的位置
		int position = activity.friendAdapter
				.getPositionForSection(s.charAt(0));
		if (position != -1) {
			activity.friendList.setSelection(position);
		}

	}

}
