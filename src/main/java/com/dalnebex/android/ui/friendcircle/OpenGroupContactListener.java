/*
 * Starts GroupContactAddrActivity from the hosting fragment when tapped, using the fragment's
 * activity as context; FriendCircleFragment attaches it to the header's rl_group_addrbook row.
 */
package com.dalnebex.android.ui.friendcircle;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.namecard.GroupContactAddrActivity;

class OpenGroupContactListener implements View.OnClickListener{//打开传送群通讯录
	final FriendCircleFragment fragment;
	OpenGroupContactListener(FriendCircleFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(fragment.getActivity(), GroupContactAddrActivity.class);
		fragment.startActivity(intent);
	}
}
