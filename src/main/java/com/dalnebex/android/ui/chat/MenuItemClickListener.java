/*
 * Runs the action for a tapped add-menu row, chosen by its position, and then closes the popup.
 */
package com.dalnebex.android.ui.chat;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.my.InviteFriendsActivity;

class MenuItemClickListener implements
		android.view.View.OnClickListener {

	final MenuAdapter menuAdapter;
	private final int position;

	MenuItemClickListener(MenuAdapter adapter, int position) {
		this.menuAdapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Positions follow the order of the menu labels array. Position 0 opens friend selection,
		// 1 opens friend invitations, and 2 opens friend selection with the add-members and
		// group-sent flags; any other position only closes the popup.
		switch (this.position) {
		case 0:
			this.menuAdapter.chatFragment.startActivity(new Intent(
					this.menuAdapter.chatFragment.getActivity(),
					ChooseFriendsActivity.class));
			break;
		case 1:
			this.menuAdapter.chatFragment.startActivity(new Intent(
					this.menuAdapter.chatFragment.getActivity(),
					InviteFriendsActivity.class));
			break;
		case 2:
			Intent intent = new Intent(this.menuAdapter.chatFragment.getActivity(),
					ChooseFriendsActivity.class);
			intent.putExtra(".is_add_members", true);
			intent.putExtra(".is_group_sent", true);
			this.menuAdapter.chatFragment.startActivity(intent);
			break;
		default:
			break;
		}
		// Runs after every case, including the default, so a tap always closes the popup.
		this.menuAdapter.chatFragment.popupWindow.dismiss();
	}
}
